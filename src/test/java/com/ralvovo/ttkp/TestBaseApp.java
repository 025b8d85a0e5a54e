/*
 * Marks external storage mounted before BaseApp.onCreate runs, so the app starts as on a device
 * whose storage is ready.
 */
package com.ralvovo.ttkp;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/** The host's part: a device has its external storage mounted before the app starts. */
public class TestBaseApp extends BaseApp {

	@Override
	public void onCreate() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		super.onCreate();
	}
}
