/*
 * Shows a full-screen progress layout as a dialog; callers set isCommiting to block key input
 * while work runs, and dismiss can be called repeatedly without effect once hidden.
 */
package com.ralvovo.ttkp.Widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import com.ralvovo.ttkp.R;

/**
 * 自定义对话框
 */
public class MyProgressDialog extends Dialog {

	/**
	 * 弹出对话框时是否正在提交网络请求或进行其他耗时操作
	 */
	public  boolean isCommiting = false;
	static RotateAnimation anim;

	public MyProgressDialog(Context context) {
		super(context);
		this.getContext().setTheme(R.style.dialogProgress);
		View v = LayoutInflater.from(context).inflate(
				R.layout.progress_dialog, null);
		this.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 弹出对话框时是否正在提交网络请求,是则返回true
		if (this.isCommiting) {
			// Consuming the event, Back included, keeps the dialog from being cancelled by key
			// while committing.
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void dismiss() {
		// Guarding on isShowing makes extra dismiss calls harmless.
		if (this.isShowing())
			super.dismiss();
	}
}
