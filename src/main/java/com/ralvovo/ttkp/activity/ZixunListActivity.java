/*
 * Shows a paged list loaded from path followed by a page number, starting at page 1. loadPage
 * starts one LHAOThread at a time, guarded by loading. The handler merges each later page into the
 * first page's ZiXunListService, so the adapter and DetailActivity always see one growing list.
 * Coming to rest on the last row asks for the next page. An empty page sets lastPage and stops
 * further requests, while a failed page only shows a toast, so a later scroll retries it.
 * Subclasses set sort, layout and path before calling onCreate.
 */
package com.ralvovo.ttkp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.ralvovo.ttkp.BaseApp;
import com.ralvovo.ttkp.R;
import com.ralvovo.ttkp.Widget.MyProgressDialog;
import com.ralvovo.ttkp.adapter.ZiXunListAdapter;
import com.ralvovo.ttkp.dao.DatabaseUtil;
import com.ralvovo.ttkp.json.ZiXunListService;
import com.ralvovo.ttkp.utils.LHAOThread;
import com.umeng.analytics.MobclickAgent;

/**
 * 资讯列表：按页加载path + 页码，滚动到最后一行时加载下一页
 */
public class ZixunListActivity extends Activity {

	// sort 1 记录资讯的已读，2 记录心得的已读
	protected int sort = 1;
	/**
	 * Read by setContentView in onCreate, so a subclass must assign it before calling
	 * super.onCreate.
	 */
	protected int layout = R.layout.zixun_list_activity;
	/**
	 * When still null at onCreate, it is taken from the path extra.
	 */
	protected String path;
	/**
	 * Comes from the index extra and is forwarded to DetailActivity as flag.
	 */
	private int index;
	/**
	 * The next page to request. It advances only after a non-empty page arrives, so a failed page
	 * is requested again.
	 */
	private int page = 1;
	private boolean loading = false;
	private boolean lastPage = false;

	private ListView listView;
	private MyProgressDialog mProgress = null;
	private ZiXunListService serviceBean;
	private ZiXunListAdapter adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		BaseApp.getInstance().addActivity(this);
		setContentView(layout);
		// The request URL is path with the page number appended, for example path plus 1 for the
		// first page.
		if (path == null) {
			path = getIntent().getStringExtra("path");
		}
		index = getIntent().getIntExtra("index", 0);
		initView();
		// Shown before the first request; the handler dismisses it after the first reply, whatever
		// the outcome.
		mProgress.show();
		loadPage();
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.zixun_list);
		mProgress = new MyProgressDialog(this);
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Example: with 5 rows loaded, a last visible position of 4 equals 5 - 1 and
				// triggers loadPage. Before the first page there is no adapter, so scrolling does
				// nothing.
				if (scrollState == SCROLL_STATE_IDLE && adapter != null
						&& view.getLastVisiblePosition() == adapter.getCount() - 1) {
					loadPage();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
				Intent intent = new Intent(ZixunListActivity.this, DetailActivity.class);
				intent.putExtra("index", arg2);
				intent.putExtra("flag", index);
				intent.putExtra("sort", sort);
				intent.putExtra("parentPath", path);
				// serviceBean holds every page loaded so far, so a position on the second page is
				// still valid in DetailActivity.
				intent.putExtra("serviceBean", serviceBean);
				startActivity(intent);
			}
		});
	}

	private void loadPage() {
		// Stops duplicate requests for the same page when several idle scroll events arrive before
		// the reply.
		if (!loading && !lastPage) {
			loading = true;
			new LHAOThread(ZiXunListService.class, path + page, handler, 1).start();
		}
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
			if (msg.what == 1) {
				// Cleared first so every reply, including a failure, allows the next request.
				loading = false;
				ZiXunListService service = (ZiXunListService) msg.obj;
				if (service == null) {
					BaseApp.showToast("网络异常！");
				} else if (service.list.isEmpty()) {
					// 空页表示没有更多内容
					lastPage = true;
				} else {
					page++;
					// The first page creates the adapter. Later pages are added to the same object
					// through addItems, so notifyDataSetChanged is enough.
					if (serviceBean == null) {
						serviceBean = service;
						adapter = new ZiXunListAdapter(service, ZixunListActivity.this, sort,
								new DatabaseUtil(ZixunListActivity.this));
						listView.setAdapter(adapter);
					} else {
						serviceBean.addItems(service);
						adapter.notifyDataSetChanged();
					}
				}
				// After the first reply the dialog is already dismissed, hence the isShowing
				// check.
				if (mProgress.isShowing()) {
					mProgress.dismiss();
				}
			}
		}
	};
}
