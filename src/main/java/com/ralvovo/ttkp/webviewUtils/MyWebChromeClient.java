/*
 * WebChromeClient that stores the given Context and overrides nothing, so default behaviour
 * applies.
 */
package com.ralvovo.ttkp.webviewUtils;

import android.content.Context;
import android.webkit.WebChromeClient;

public class MyWebChromeClient extends WebChromeClient {

    private Context context;

    public MyWebChromeClient(Context context) {
        this.context = context;
    }
}
