/*
 * Home screen. On creation it stores the screen size in Constans, wires the three buttons to the
 * news list, the experience list and the assistant family screen, and starts two LHAOThread
 * fetches that report back to one Handler. Message 1 carries the parsed banner list, which fills
 * the gallery and starts the image download. Message 2 reports that the images are cached, so the
 * gallery redraws. Message 3 carries the version record, which may start UpdateService. The
 * adapter is only created and notified inside the handler, on the main thread.
 */
package com.ralvovo.ttkp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;

import com.ralvovo.ttkp.BaseApp;
import com.ralvovo.ttkp.Constans;
import com.ralvovo.ttkp.R;
import com.ralvovo.ttkp.adapter.GalleryAdapter;
import com.ralvovo.ttkp.bean.VersionBean;
import com.ralvovo.ttkp.dao.UpdateService;
import com.ralvovo.ttkp.json.VersionService;
import com.ralvovo.ttkp.json.ZiXunListService;
import com.ralvovo.ttkp.utils.ImagesThread;
import com.ralvovo.ttkp.utils.LHAOThread;
import com.ralvovo.ttkp.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity {

	private Gallery gallery;
	private GalleryAdapter adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		BaseApp.getInstance().addActivity(this);
		setContentView(R.layout.activity_main);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// These are shared static fields, so any screen that reads Constans.displayWidth depends
		// on this activity having run first.
		Constans.displayWidth = dm.widthPixels;
		Constans.displayHeight = dm.heightPixels;
		initView();
		// The last argument comes back as msg.what and selects the handler case: 1 for the banner
		// list and 3 for the version record.
		new LHAOThread(ZiXunListService.class, Constans.MOBILE_URL, handler, 1).start();
		new LHAOThread(VersionService.class, Constans.VERSIONURL, handler, 3).start();
	}

	private void initView() {
		gallery = (Gallery) findViewById(R.id.home_gallery);
		findViewById(R.id.oneButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, ZixunListActivity.class);
				// ZixunListActivity takes its path from this extra because it presets none;
				// XindeListActivity sets its own path, so its button passes nothing.
				intent.putExtra("path", Constans.ZIXUN);
				startActivity(intent);
			}
		});
		findViewById(R.id.twoButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, XindeListActivity.class));
			}
		});
		findViewById(R.id.threeButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, AssistantFamilyActivity.class));
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Declared final so the click listener below can hand the same parsed list to
				// DetailActivity.
				final ZiXunListService service = (ZiXunListService) msg.obj;
				// A null result means the fetch or parse failed. The gallery then gets no adapter
				// and no image download starts, so message 2 is never sent.
				if (service == null) {
					BaseApp.showToast("网络异常！");
				} else {
					adapter = new GalleryAdapter(MainActivity.this, service);
					gallery.setAdapter(adapter);
					gallery.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
							Intent intent = new Intent(MainActivity.this, DetailActivity.class);
							// DetailActivity receives the clicked position together with the whole
							// serializable list.
							intent.putExtra("index", arg2);
							intent.putExtra("serviceBean", service);
							startActivity(intent);
						}
					});
					// 图片下载完成后以what=2通知，重绘轮播图
					new ImagesThread(handler, service.getImagesUrl(), 2).start();
				}
				break;
			case 2:
				// Only the ImagesThread started in case 1 sends what 2, so by then the adapter has
				// been set.
				adapter.notifyDataSetChanged();
				break;
			case 3:
				// 服务器版本较新时启动UpdateService下载新版本
				VersionBean bean = (VersionBean) msg.obj;
				// compareVersion(local, server) is true only when the server's version is newer,
				// for example 1.9 against 2.0. A missing record or an equal version starts
				// nothing.
				if (bean != null && StringUtils.compareVersion(Constans.VersionName, bean.Version)) {
					Intent intent = new Intent(MainActivity.this, UpdateService.class);
					intent.putExtra("urlApk", bean.Url);
					intent.putExtra("versionName", bean.Version);
					startService(intent);
				}
				break;
			}
		}
	};
}
