/*
 * Parses a JSON array of game-data entries into YouXiZiLiaoBean records, copying eighteen string
 * fields per entry. These include three groups of power, quick and patient values whose keys are
 * prefixed s, g and c. addItems merges a later page into this instance. getItemImageUrls lists
 * each entry's thumb in list order.
 */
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
	 * Gives null, not an empty array, when there are no entries; element i is the thumb of entry
	 * i.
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
	 * Every one of the eighteen keys is required. An entry lacking any of them throws
	 * JSONException, which discards the entries parsed so far and returns null. A valid empty
	 * array gives an instance with an empty list.
	 */
	public static GameZiLiaoListService parseGameZiLiaoListService(String str){
		GameZiLiaoListService gameZiLiaoListService = new GameZiLiaoListService();
		try {
			JSONArray json = new JSONArray(str);
			for(int i = 0 ; i < json.length() ; i++){
				JSONObject obj = json.optJSONObject(i);
				YouXiZiLiaoBean youXiZiLiaoBean = new YouXiZiLiaoBean();
				youXiZiLiaoBean.id = obj.getString("id");
				youXiZiLiaoBean.title = obj.getString("title");
				youXiZiLiaoBean.skill = obj.getString("skill");
				youXiZiLiaoBean.typename = obj.getString("typename");
				youXiZiLiaoBean.weapon = obj.getString("weapon");
				youXiZiLiaoBean.spower = obj.getString("spower");
				youXiZiLiaoBean.squick = obj.getString("squick");
				youXiZiLiaoBean.spatient = obj.getString("spatient");
				youXiZiLiaoBean.gpower = obj.getString("gpower");
				youXiZiLiaoBean.gquick = obj.getString("gquick");
				youXiZiLiaoBean.gpatient = obj.getString("gpatient");
				youXiZiLiaoBean.cpower = obj.getString("cpower");
				youXiZiLiaoBean.cquick = obj.getString("cquick");
				youXiZiLiaoBean.cpatient = obj.getString("cpatient");
				youXiZiLiaoBean.url = obj.getString("url");
				youXiZiLiaoBean.thumb = obj.getString("thumb");
				youXiZiLiaoBean.description = obj.getString("description");
				youXiZiLiaoBean.inputtime = obj.getString("inputtime");
				gameZiLiaoListService.list.add(youXiZiLiaoBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			gameZiLiaoListService = null;
		}
		return gameZiLiaoListService;
	}
	
	
	/**
	 * A null argument is ignored; entries are appended after the current ones, keeping their
	 * order.
	 */
	public void addItems(GameZiLiaoListService service){
		if (service != null) {
			int len = service.list.size();
			for(int i=0; i<len; i++)
				list.add(service.list.get(i));
		}
	}
}
