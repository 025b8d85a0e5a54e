/*
 * Reads a JSON object whose gameList array holds game entries and turns each entry into a
 * GameBean, shortening long descriptions for display. addItems merges parsed instances page by
 * page. getItemImageUrls collects each game's picture URL in list order.
 */
package com.ralvovo.ttkp.json;

import com.ralvovo.ttkp.bean.GameBean;
import com.ralvovo.ttkp.utils.StreamTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏列表 json格式为{gameList=[]}，解析gameList里面的数据
 *                           
 * */
public class GameListService{
	public ArrayList<GameBean> list = new ArrayList<GameBean>();
	
	
	/**
	 * Null when no games are held; otherwise one picture URL per game, in the same order.
	 */
	public String[] getItemImageUrls(){
		String[] urls = null;
		if (list != null && list.size() != 0) {
			int len = list.size();
			urls = new String[len];
			for(int i=0; i<len; i++)
				urls[i] = list.get(i).getPicUrl();
		}
		return urls;
	}

	public static GameListService parseGameListService(String str){
		GameListService gameListService = new GameListService();
		try {
			JSONObject jsonR = new JSONObject(str);
			// The root must be an object holding a gameList array. A bare array or a missing key
			// throws, and the whole result becomes null.
			JSONArray json = jsonR.getJSONArray("gameList");
			for(int i = 0 ; i < json.length() ; i++){
				JSONObject obj = json.optJSONObject(i);
				GameBean gameBean = new GameBean();
				gameBean.setGameName(obj.getString("title"));
				gameBean.setPicUrl(obj.getString("thumb"));
				String gameDesc = obj.getString("description");
				if(gameDesc != null){
					// Takes the count from StreamTool.getCharCount on the trimmed description. If
					// that count is over 26, the first 26 characters are kept and six dots are
					// appended. For example, a description with a count of 40 and at least 26
					// characters ends up as 32 characters.
					int len = StreamTool.getCharCount(gameDesc.trim());
					if(len > 26){
						gameDesc = gameDesc.substring(0,26)+ "......";
					}
				}
				gameBean.setGameDesc(gameDesc);
				gameBean.setLinkUrl(obj.getString("url"));
				gameBean.setStart(obj.getString("stars"));
				gameBean.setDateTime(obj.getString("updatetime"));
				gameListService.list.add(gameBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			gameListService = null;
		}
		return gameListService;
	}
	
	
	/**
	 * A null argument is ignored; the other instance's games are appended in order.
	 */
	public void addItems(GameListService service){
		if (service != null) {
			int len = service.list.size();
			for(int i=0; i<len; i++)
				list.add(service.list.get(i));
		}
	}
	
}
