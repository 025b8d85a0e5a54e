/*
 * Parses a JSON array of item objects into ListBaseBean records and lets pages of results be
 * merged. parseAssistantFamilyService builds a new instance from one response. addItems appends
 * another parsed instance's items. getItemImageUrls pulls each item's thumb in list order for
 * image loading.
 */
package com.ralvovo.ttkp.json;

import com.ralvovo.ttkp.bean.ListBaseBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 助手列表，元素为ListBaseBean
 * 
 * */
public class AssistantFamilyService {
	public ArrayList<ListBaseBean> list = new ArrayList<ListBaseBean>();
	
	
	/**
	 * Returns null rather than an empty array when the list is empty; otherwise element i is the
	 * thumb of item i.
	 */
	public String[] getItemImageUrls(){
		String[] urls = null;
		if (list != null && list.size() != 0) {
			int len = list.size();
			urls = new String[len];
			for(int i=0; i<len; i++)
				urls[i] = list.get(i).thumb;
		}
		return urls;
	}
	
	/**
	 * All seven keys are required for every element. One JSONException, from bad array text or a
	 * missing key, drops the items already parsed and returns null.
	 */
	public static AssistantFamilyService parseAssistantFamilyService(String str){
		AssistantFamilyService assistantFamilyService = new AssistantFamilyService();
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
				listBaseBean.newsurl = obj.getString("newsurl");
				assistantFamilyService.list.add(listBaseBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			assistantFamilyService = null;
		}
		return assistantFamilyService;
	}
	
	/**
	 * A null argument is ignored. The other instance's beans are appended in order as the same
	 * references.
	 */
	public void addItems(AssistantFamilyService service){
		if (service != null) {
			int len = service.list.size();
			for(int i=0; i<len; i++)
				list.add(service.list.get(i));
		}
	}
}
