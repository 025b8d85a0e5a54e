/*
 * Reuses the news list with the experience settings. They are assigned before super.onCreate
 * because ZixunListActivity reads layout and path there.
 */
package com.ralvovo.ttkp.activity;

import android.os.Bundle;

import com.ralvovo.ttkp.Constans;
import com.ralvovo.ttkp.R;

/**
 * 心得列表：与资讯列表相同，读取Constans.XINDE，已读记录在xinde表
 */
public class XindeListActivity extends ZixunListActivity {

	protected void onCreate(Bundle savedInstanceState) {
		sort = 2;
		layout = R.layout.xinde_list_activity;
		path = Constans.XINDE;
		super.onCreate(savedInstanceState);
	}
}
