/*
 * Shows one article from a list passed in the intent, and swipes or arrow buttons step to the
 * neighbouring entries. onCreate reads index, sort, flag, parentPath and the serialized
 * ZiXunListService, records the entry's id in DatabaseUtil, and starts an LHAOThread. That
 * thread's result comes back to handler as message 1 and is rendered as HTML in the WebView. The
 * right button, left button and onFling share the same step: move index within bounds, show the
 * dialog, refetch, and record the id in the table chosen by sort. Back, by button or key, returns
 * with CLEAR_TOP to the screen that sort selects.
 */
package com.ralvovo.ttkp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvovo.ttkp.BaseApp;
import com.ralvovo.ttkp.Constans;
import com.ralvovo.ttkp.R;
import com.ralvovo.ttkp.Widget.MyProgressDialog;
import com.ralvovo.ttkp.bean.DetailBaseBean;
import com.ralvovo.ttkp.bean.SnsConstant;
import com.ralvovo.ttkp.dao.DatabaseUtil;
import com.ralvovo.ttkp.json.DetailBaseService;
import com.ralvovo.ttkp.json.ZiXunListService;
import com.ralvovo.ttkp.utils.LHAOThread;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("HandlerLeak")
public class DetailActivity extends Activity implements OnTouchListener,
		OnGestureListener {

	private Button backBtn;
	private WebView webView;
	private MyProgressDialog mProgress = null;
	private ImageView right, left;

	/**
	 * Position of the shown entry in serviceBean.list; navigation keeps it between 0 and size-1.
	 */
	private int index;
	/**
	 * 1 selects the zixun table and ZixunListActivity for back, 2 selects the xinde table and
	 * XindeListActivity, and any other value records nothing and returns to MainActivity.
	 */
	private int sort;
	private String parentPath;
	/**
	 * Passed back as the "index" extra to ZixunListActivity, but only when sort is 1.
	 */
	private int flag = 0;
	private ZiXunListService serviceBean;
	private DatabaseUtil dataBase;

	/**
	 * Fed by onTouch from the WebView, so this activity's onFling and onSingleTapUp receive the
	 * WebView's gestures.
	 */
	GestureDetector mGestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApp.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_activity);
		initView();
		screenSetting();
		dataBase = new DatabaseUtil(this);
		Intent intent = getIntent();
		if (intent != null) {
			index = intent.getIntExtra("index", 0);
			flag = intent.getIntExtra("flag", 0);
			sort = intent.getIntExtra("sort", 0);
			parentPath = intent.getStringExtra("parentPath");
			serviceBean = (ZiXunListService) intent
					.getSerializableExtra("serviceBean");
			// The id is added only when the matching query returns the string "0"; sort 1 uses the
			// zixun pair of calls and sort 2 the xinde pair.
			if (sort == 1) {
				if ("0".equals(dataBase
						.query_zixunrow(serviceBean.list.get(index).id))) {
					dataBase.add_zixun(serviceBean.list.get(index).id);
				}
			} else if (sort == 2) {
				if ("0".equals(dataBase
						.query_xinderow(serviceBean.list.get(index).id))) {
					dataBase.add_xinde(serviceBean.list.get(index).id);
				}
			}
		}
		// Loads the entry at index; the dialog is shown right after, and the handler dismisses it
		// when message 1 arrives.
		new LHAOThread(DetailBaseService.class,
				serviceBean.list.get(index).url, handler, 1).start();
		mProgress = new MyProgressDialog(this);
		mProgress.show();
	}

	private void initView() {
		// The top bar takes the full width and 9% of the screen height, rounded: a 1280-pixel-tall
		// screen gives 1280*0.09+0.5 = 115.7, which the cast truncates to 115.
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
				Constans.displayWidth,
				(int) (Constans.displayHeight * 0.09f + 0.5f));
		findViewById(R.id.top).setLayoutParams(l);
		backBtn = (Button) findViewById(R.id.backBtn);
		webView = (WebView) findViewById(R.id.web);
		mGestureDetector = new GestureDetector(this);
		webView.setOnTouchListener(this);
		webView.setLongClickable(true);

		backBtn.setOnClickListener(new MyOnClickListener());
		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setSupportZoom(true); // 支持缩放
		settings.setBuiltInZoomControls(false); // 隐藏缩放按钮
		settings.setTextSize(Constans.textSize);

		right = (ImageView) findViewById(R.id.right);
		left = (ImageView) findViewById(R.id.left);
		right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// At index size-1 only the toast appears; otherwise index advances and the load
				// and read-mark steps from onCreate repeat for the new entry.
				if (index < serviceBean.list.size() - 1) {
					index++;

					mProgress.show();
					new LHAOThread(DetailBaseService.class,
							serviceBean.list.get(index).url, handler, 1)
							.start();
					if (sort == 1) {
						if ("0"
								.equals(dataBase
										.query_zixunrow(serviceBean.list
												.get(index).id))) {
							dataBase.add_zixun(serviceBean.list.get(index).id);
						}
					} else if (sort == 2) {
						if ("0".equals(dataBase.query_xinderow(serviceBean.list
								.get(index).id))) {
							dataBase.add_xinde(serviceBean.list.get(index).id);
						}
					}
				} else {
					BaseApp.showToast("已经是最后一篇了！");
				}
			}
		});
		left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirror of the right button: at index 0 only the toast appears, otherwise index
				// steps back and the new entry is loaded and recorded.
				if (index > 0) {
					index--;

					mProgress.show();
					new LHAOThread(DetailBaseService.class,
							serviceBean.list.get(index).url, handler, 1)
							.start();
					if (sort == 1) {
						if ("0"
								.equals(dataBase
										.query_zixunrow(serviceBean.list
												.get(index).id))) {
							dataBase.add_zixun(serviceBean.list.get(index).id);
						}
					} else if (sort == 2) {
						if ("0".equals(dataBase.query_xinderow(serviceBean.list
								.get(index).id))) {
							dataBase.add_xinde(serviceBean.list.get(index).id);
						}
					}
				} else {
					BaseApp.showToast("已经是第一篇了！");
				}
			}
		});
	}

	/**
	 * 根据分辨率，动态设置文字大小
	 */
	public void screenSetting() {
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// MEDIUM stays in effect for any density not listed; both high and medium density map to
		// FAR.
		ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
		switch (dm.densityDpi) {
		case DisplayMetrics.DENSITY_HIGH: { // 高清
			zoomDensity = ZoomDensity.FAR; // 字比较大
			break;
		}
		case DisplayMetrics.DENSITY_MEDIUM: { // 正常
			zoomDensity = ZoomDensity.FAR;
			break;
		}
		case DisplayMetrics.DENSITY_LOW: { // 分辨率低
			zoomDensity = ZoomDensity.CLOSE; // 字比较小
			break;
		}
		}
		webView.getSettings().setDefaultZoom(zoomDensity);

	}

	/**
	 * Message 1 carries a DetailBaseBean or null; the page is built as a centred title, the
	 * right-aligned inputtime, a thin rule, then the content HTML, loaded with no base URL.
	 */
	final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				DetailBaseBean data = (DetailBaseBean) msg.obj;
				if (data == null) {
					BaseApp.showToast("暂无内容可显示！");
				} else {
					webView.loadDataWithBaseURL(null, "<div style=' color:#555555;'>"
							+ "<center><h3>" + data.title + "</h3></center>"
							+ "<span style='float:right'>" + data.inputtime
							+ "</span><br/><hr  size='1' color='#d3d3d3'/>"
							+ data.content + "</div>", "text/html",
							"utf-8", null);
				}
				// The dialog is dismissed whether or not content arrived, so a failed fetch does
				// not leave it showing.
				if (mProgress.isShowing()) {
					mProgress.dismiss();
				}
			}
		}
	};

	/**
	 * Only the backBtn id is handled, and the target is chosen by sort exactly as in onKeyDown.
	 */
	private class MyOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.backBtn) {
				Intent intent;
				if (sort == 1) {
					intent = new Intent(DetailActivity.this,
							ZixunListActivity.class);
					intent.putExtra("path", parentPath);
					intent.putExtra("index", flag);
				} else if (sort == 2) {
					intent = new Intent(DetailActivity.this,
							XindeListActivity.class);
				} else {
					intent = new Intent(DetailActivity.this, MainActivity.class);
				}
				// If the target activity is already in the task, the activities above it are
				// cleared rather than a new copy being stacked on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i;
			if (sort == 1) {
				i = new Intent(this, ZixunListActivity.class);
				i.putExtra("path", parentPath);
				i.putExtra("index", flag);
			} else if (sort == 2) {
				i = new Intent(this, XindeListActivity.class);
			} else {
				i = new Intent(this, MainActivity.class);
			}
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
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

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A left swipe must travel further than SnsConstant's minimum distance, drift less than
		// 150 pixels vertically, and exceed the minimum horizontal speed; a 300-pixel leftward
		// move with 40 pixels of drift passes the drift test and the distance test if that minimum
		// is below 300.
		if (e1.getX() - e2.getX() > SnsConstant.getFlingMinDistance() // 向左滑
				&& Math.abs(e1.getY() - e2.getY()) < 150
				&& Math.abs(velocityX) > SnsConstant.getFlingMinVelocity()) {
			if (index < serviceBean.list.size() - 1) {
				index++;
				mProgress.show();
				new LHAOThread(DetailBaseService.class,
						serviceBean.list.get(index).url, handler, 1).start();
				if (sort == 1) {
					if ("0".equals(dataBase.query_zixunrow(serviceBean.list
							.get(index).id))) {
						dataBase.add_zixun(serviceBean.list.get(index).id);
					}
				} else if (sort == 2) {
					if ("0".equals(dataBase.query_xinderow(serviceBean.list
							.get(index).id))) {
						dataBase.add_xinde(serviceBean.list.get(index).id);
					}
				}
			} else {
				BaseApp.showToast("已经是最后一篇了！");
			}
		} else if (e2.getX() - e1.getX() > SnsConstant.getFlingMinDistance() // 向右滑
				&& Math.abs(e1.getY() - e2.getY()) < 150
				&& Math.abs(velocityX) > SnsConstant.getFlingMinVelocity()) {
			if (index > 0) {
				index--;
				mProgress.show();
				new LHAOThread(DetailBaseService.class,
						serviceBean.list.get(index).url, handler, 1).start();
				if (sort == 1) {
					if ("0".equals(dataBase.query_zixunrow(serviceBean.list
							.get(index).id))) {
						dataBase.add_zixun(serviceBean.list.get(index).id);
					}
				} else if (sort == 2) {
					if ("0".equals(dataBase.query_xinderow(serviceBean.list
							.get(index).id))) {
						dataBase.add_xinde(serviceBean.list.get(index).id);
					}
				}
			} else {
				BaseApp.showToast("已经是第一篇了！");
			}
		}
		// onFling always returns false, whichever branch ran.
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Each arrow toggles on its own between GONE and VISIBLE, so the two stay in step only if
		// they start in the same state.
		if (left.getVisibility() == View.GONE) {
			left.setVisibility(View.VISIBLE);
		} else {
			left.setVisibility(View.GONE);
		}
		if (right.getVisibility() == View.GONE) {
			right.setVisibility(View.VISIBLE);
		} else {
			right.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector's result is returned as the listener's result, so a false result lets the
		// WebView handle the event itself, including its own scrolling.
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

}
