/*
 * Shows a list fetched from a fixed category URL and opens a tapped entry in ZixunListActivity.
 * onCreate shows a progress dialog and starts an LHAOThread, whose result comes back to handler as
 * message 1. The first result creates the adapter, and any later one is merged into serviceBean.
 * Each result also starts an ImagesThread, which reports back as message 2 so the list redraws.
 * The serviceBean and adapter fields are shared by both message cases, so message 2 depends on
 * message 1 having set the adapter.
 */
package com.ralvovo.ttkp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ralvovo.ttkp.BaseApp;
import com.ralvovo.ttkp.R;
import com.ralvovo.ttkp.Widget.MyProgressDialog;
import com.ralvovo.ttkp.adapter.AssistantFamilyAdapter;
import com.ralvovo.ttkp.bean.ListBaseBean;
import com.ralvovo.ttkp.json.AssistantFamilyService;
import com.ralvovo.ttkp.utils.ImagesThread;
import com.ralvovo.ttkp.utils.LHAOThread;
import com.umeng.analytics.MobclickAgent;

public class AssistantFamilyActivity extends Activity {

	private final String PATH = "http://www.portal.example/index.php?m=content&c=index&a=lists&catid=179";

	private ImageButton backBtn;
	private ListView listView;
	private MyProgressDialog mProgress = null;

	private AssistantFamilyService serviceBean;
	private AssistantFamilyAdapter adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		BaseApp.getInstance().addActivity(this);
		setContentView(R.layout.assistant_family);
		initView();
		// The fetch starts only after initView, because message 1 in the handler uses listView and
		// mProgress.
		new LHAOThread(AssistantFamilyService.class, PATH, handler, 1).start();
	}

	private void initView() {
		backBtn = (ImageButton) findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.assistant_list);
		mProgress = new MyProgressDialog(this);
		mProgress.show();

		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				AssistantFamilyService service = (AssistantFamilyService) msg.obj;
				// A null result is shown as a network-error toast, and the dialog is still
				// dismissed below.
				if (service == null) {
					BaseApp.showToast("网络异常！");
				} else {
					
					// The first good result becomes the adapter's data object, and later results
					// are appended into that same object through addItems, so notifyDataSetChanged
					// is enough for the list to show them.
					if (serviceBean == null) {
						serviceBean = service;
						adapter = new AssistantFamilyAdapter(service,
								AssistantFamilyActivity.this);
						listView.setAdapter(adapter);
					} else {
						serviceBean.addItems(service);
						adapter.notifyDataSetChanged();
					}
					// Each fetch restarts image loading for every item URL, and its message 2 only
					// redraws the list.
					new ImagesThread(handler, serviceBean.getItemImageUrls(), 2).start();
					listView.setOnItemClickListener(new MyOnItemClickListener(
							serviceBean));

				}
				if (mProgress.isShowing()) {
					mProgress.dismiss();
				}
				break;
			case 2:
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};

	/**
	 * Keeps the service it was given and, for a tap at position arg2, opens that entry's newsurl
	 * in ZixunListActivity with index 1, then closes this screen.
	 */
	private class MyOnItemClickListener implements OnItemClickListener {

		private AssistantFamilyService serviceBean;

		public MyOnItemClickListener(AssistantFamilyService serviceBean) {
			this.serviceBean = serviceBean;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
				long arg3) {
			ListBaseBean bean = serviceBean.list.get(arg2);
			view.setBackgroundColor(getResources().getColor(R.color.gray));
			Intent intent = new Intent(AssistantFamilyActivity.this,
					ZixunListActivity.class);
			intent.putExtra("path", bean.newsurl);
			intent.putExtra("index", 1);
			startActivity(intent);
			finish();
		}

	}
}
