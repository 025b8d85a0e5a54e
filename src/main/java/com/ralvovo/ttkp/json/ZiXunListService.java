/*
 * Parses a JSON array of news entries into ListBaseBean records. The instance can be serialized as
 * one object, and addItems merges further pages into it. getImagesUrl lists every entry's thumb in
 * list order.
 */
package com.ralvovo.ttkp.json;

import com.ralvovo.ttkp.bean.ListBaseBean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 资讯列表，元素为ListBaseBean
 * 
 * */
public class ZiXunListService implements Serializable{
	 
	/**
	 * Serializing an instance also serializes every ListBaseBean held in list.
	 */
	private static final long serialVersionUID = 1L;
	public ArrayList<ListBaseBean> list = new ArrayList<ListBaseBean>();


	/**
	 * Reads six required keys per element. Any JSONException drops the partial list and returns
	 * null; a valid empty array gives an empty list.
	 */
	public static ZiXunListService parseZiXunListService(String str){
		ZiXunListService ziXunListService = new ZiXunListService();
		try {
			JSONArray json = new JSONArray(str);
			for(int i = 0 ; i < json.length() ; i++){
				JSONObject obj = json.optJSONObject(i);
				ListBaseBean listBaseBean = new ListBaseBean();
				listBaseBean.id = obj.getString("id");
				listBaseBean.title = obj.getString("title");
				listBaseBean.url = obj.getString("url");
				listBaseBean.thumb = obj.getString("thumb");
				listBaseBean.description = obj.getString("description");
				listBaseBean.inputtime = obj.getString("inputtime");
				ziXunListService.list.add(listBaseBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ziXunListService = null;
		}
		return ziXunListService;
	}
	
	/**
	 * A null argument is ignored; the other instance's entries are appended in order.
	 */
	public void addItems(ZiXunListService service){
		if (service != null) {
			int len = service.list.size();
			for(int i=0; i<len; i++)
				list.add(service.list.get(i));
		}
	}
	
	
	/**
	 * Unlike the other list services, this returns an empty array rather than null when the list
	 * is empty.
	 */
	public String[] getImagesUrl(){
		int len = list.size();
		String[] imgs = new String[len];
		for(int i=0; i<len; i++)
			imgs[i] = list.get(i).thumb;
		return imgs;
	}
}
