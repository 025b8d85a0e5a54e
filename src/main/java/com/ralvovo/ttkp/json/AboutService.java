/*
 * Turns a JSON object string into an AboutBean from its title, keywords and content fields. Any
 * JSONException, including a missing key, is printed and yields null rather than a half-filled
 * bean.
 */
package com.ralvovo.ttkp.json;

import com.ralvovo.ttkp.bean.AboutBean;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 关于信息解析返回AboutBean
 * 
 * */
public class AboutService {
	
	public static AboutBean parseAboutService(String str){
		AboutBean aboutBean = null;
		try {
			JSONObject json = new JSONObject(str);
			aboutBean = new AboutBean();
			aboutBean.title = json.getString("title");
			// The keywords field is what fills versionid.
			aboutBean.versionid = json.getString("keywords");
			aboutBean.content = json.getString("content");
		} catch (JSONException e) {
			e.printStackTrace();
			aboutBean = null;
		}
		return aboutBean;
	}
	
}
