/*
 * Holds the Context and optional Class that WebViewUtils registers under the name jsPlus for page
 * scripts.
 */
package com.ralvovo.ttkp.webviewUtils;

import android.content.Context;

public class JsPlus {

    private Class<?> cla;
    private Context context;

    public JsPlus(Context context) {
        this.context = context;
    }


    public JsPlus(Context context, Class<?> cla) {
        this.context = context;
        this.cla = cla;


    }

}
