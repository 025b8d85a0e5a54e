/*
 * Parses a JSON array of video entries into ListBaseBean records. addItems merges further pages
 * into one instance. getItemImageUrls extracts each video's thumb in list order.
 */
package com.ralvovo.ttkp.json;

import com.ralvovo.ttkp.bean.ListBaseBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 视频列表，元素为ListBaseBean
 * 
 * */
public class VideoListService {
	public ArrayList<ListBaseBean> list = new ArrayList<ListBaseBean>();
	
	
	/**
	 * Null for an empty list; otherwise element i is the thumb of video i.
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
	 * One missing key or invalid array text throws JSONException. That discards all entries parsed
	 * so far and returns null.
	 */
	public static VideoListService parseVideoListService(String str){
		VideoListService videoListService = new VideoListService();
		try {
			JSONArray json = new JSONArray(str);
			for(int i = 0 ; i < json.length() ; i++){
				JSONObject obj = json.optJSONObject(i);
				ListBaseBean listBaseBean = new ListBaseBean();
				listBaseBean.id = obj.getString("id");
				listBaseBean.title = obj.getString("title");
				// Video entries carry their link under aVideoUrl, which goes into the bean's url
				// field. No newsurl is read here, so that field is not assigned.
				listBaseBean.url = obj.getString("aVideoUrl");
				listBaseBean.thumb = obj.getString("thumb");
				listBaseBean.description = obj.getString("description");
				listBaseBean.inputtime = obj.getString("inputtime");
				videoListService.list.add(listBaseBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			videoListService = null;
		}
		return videoListService;
	}
	
	/**
	 * A null argument is ignored; the other instance's videos are appended in order.
	 */
	public void addItems(VideoListService service){
		if (service != null) {
			int len = service.list.size();
			for(int i=0; i<len; i++)
				list.add(service.list.get(i));
		}
	}

	
}
