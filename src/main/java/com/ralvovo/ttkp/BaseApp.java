/*
 * Application subclass that stores itself in a static field so code without a Context can show
 * toasts. At startup it records whether external storage is mounted, creates the app's directories
 * through Constans.mkDirs, and collects every activity that registers through addActivity.
 */
package com.ralvovo.ttkp;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BaseApp extends Application {

	/**
	 * Null until onCreate runs, so getInstance and showToast depend on the application having been
	 * created.
	 */
	private static BaseApp instance;
	/**
	 * Read once at startup and not refreshed if storage is mounted or removed later.
	 */
	public boolean sdEnable = false;
	// 已读的资讯id和心得id，由DatabaseUtil.query_zixun和query_xinde填充
	public List<String> isReadList1 = new ArrayList<String>();
	public List<String> isReadList2 = new ArrayList<String>();
	private List<Activity> activityList = new ArrayList<Activity>();

	public static BaseApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		sdEnable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		Constans.mkDirs(this);
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public static void showToast(String text) {
		Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
	}
}
