package com.ralvovo.ttkp.json;

import com.ralvovo.ttkp.bean.YouXiZiLiaoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 游戏资料
 *          
 * 参数     与YouXiZiLiaoBean中的参数相对应
 * 
 * */
public class GameZiLiaoListService{
	public ArrayList<YouXiZiLiaoBean> list = new ArrayList<YouXiZiLiaoBean>();
	
	
	/**
	 * Returns null rather than an empty array when there are no items.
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
	 * Expects a top-level JSON array. Each object needs all eighteen keys read below, or the whole
	 * result becomes null and parsed items are lost. An empty array yields an empty list.
	 */
	public static GameZiLiaoListService parseGameZiLiaoListService(String str){
		GameZiLiaoListService tujianListService = new GameZiLiaoListService();
		try {
			JSONArray json = new JSONArray(str);
			for(int i = 0 ; i < json.length() ; i++){
				YouXiZiLiaoBean youXishowArtistsBean = null;
				JSONObject obj = json.optJSONObject(i);
				youXishowArtistsBean = new YouXiZiLiaoBean();
				youXishowArtistsBean.id = obj.getString("id");
				youXishowArtistsBean.title = obj.getString("title");
				youXishowArtistsBean.skill = obj.getString("skill");
				youXishowArtistsBean.typename = obj.getString("typename");
				youXishowArtistsBean.weapon = obj.getString("weapon");
				// The s, g and c groups each read power, quick and patient values, kept as
				// strings.
				youXishowArtistsBean.spower = obj.getString("spower");
				youXishowArtistsBean.squick = obj.getString("squick");
				youXishowArtistsBean.spatient = obj.getString("spatient");
				youXishowArtistsBean.gpower = obj.getString("gpower");
				youXishowArtistsBean.gquick = obj.getString("gquick");
				youXishowArtistsBean.gpatient = obj.getString("gpatient");
				youXishowArtistsBean.cpower = obj.getString("cpower");
				youXishowArtistsBean.cquick = obj.getString("cquick");
				youXishowArtistsBean.cpatient = obj.getString("cpatient");
				youXishowArtistsBean.url = obj.getString("url");
				youXishowArtistsBean.thumb = obj.getString("thumb");
				youXishowArtistsBean.description = obj.getString("description");
				youXishowArtistsBean.inputtime = obj.getString("inputtime");
				tujianListService.list.add(youXishowArtistsBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			tujianListService = null;
		}
		return tujianListService;
	}
	
	
	/**
	 * Appends by reference in order; a null argument is ignored.
	 */
	public void addItems(GameZiLiaoListService service){
		if (service != null) {
			int len = service.list.size();
			for(int i=0; i<len; i++)
				list.add(service.list.get(i));
		}
	}
}
