/*
 * WebViewClient that stores the given Context and overrides nothing, so default behaviour applies.
 */
package com.ralvovo.ttkp.webviewUtils;

import android.content.Context;
import android.webkit.WebViewClient;

public class MyWebViewClien extends WebViewClient {

    private Context context;

    public MyWebViewClien(Context context) {
        this.context = context;
    }
}
