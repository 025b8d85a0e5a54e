package com.ralvovo.ttkp.json;

import com.ralvovo.ttkp.bean.VersionBean;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionService{
	
	/**
	 * keywords fills Url and title fills Version. Named parseVersionService so that LHAOThread
	 * finds it.
	 */
	public static VersionBean parseVersionService(String result){
		VersionBean versionBean = null;
		try {
			JSONObject json = new JSONObject(result);
			versionBean = new VersionBean();
			versionBean.Url = json.getString("keywords");
			versionBean.Version = json.getString("title");
		} catch (JSONException e) {
			e.printStackTrace();
			versionBean = null;
		}
		return versionBean;
	}
}
