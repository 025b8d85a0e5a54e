/*
 * Builds a DetailBaseBean from a JSON object string, copying its title, username, content,
 * description and inputtime fields. If the text is not a JSON object or any key is absent, the
 * JSONException is printed and null is returned.
 */
package com.ralvovo.ttkp.json;

import com.ralvovo.ttkp.bean.DetailBaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailBaseService {
	public static DetailBaseBean parseDetailBaseService(String str){
		DetailBaseBean detailBaseBean = null;
		try {
			JSONObject json = new JSONObject(str);
			detailBaseBean = new DetailBaseBean();
			detailBaseBean.title = json.getString("title");
			detailBaseBean.username = json.getString("username");
			detailBaseBean.content = json.getString("content");
			detailBaseBean.description = json.getString("description");
			detailBaseBean.inputtime = json.getString("inputtime");
		} catch (JSONException e) {
			e.printStackTrace();
			detailBaseBean = null;
		}
		return detailBaseBean;
	}
}
