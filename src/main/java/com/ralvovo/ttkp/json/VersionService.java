package com.ralvovo.ttkp.json;

import com.ralvovo.ttkp.bean.VersionBean;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionService{
	
	/**
	 * keywords fills Url and title fills Version. LHAOThread cannot call this method, because it
	 * looks for parseVersionService.
	 */
	public static VersionBean parseVersion(String result){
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
