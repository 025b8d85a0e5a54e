/*
 * Configures a WebView's settings and then loads content, in three variants: a URL with client
 * callbacks and an optional script bridge, a zoomable HTML string, or a black single-column HTML
 * string for video. Every method applies all its settings before its load call, so the load runs
 * with them in place. The methods share no state and can be called on any WebView in any order.
 */
package com.ralvovo.ttkp.webviewUtils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

    /**
     * Hands the Activity to both clients and to JsPlus, and only registers the jsPlus bridge after
     * the settings and clients are in place.
     */
    public static void loadData(Activity context, Class<?> cls, WebView wv, String url) {
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings ws = wv.getSettings();
        ws.setJavaScriptEnabled(true);

        ws.setAllowFileAccess(true);

        ws.setPluginsEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);

        ws.setSupportZoom(true);

        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        ws.setLoadWithOverviewMode(true);// setUseWideViewport方法设置webview推荐使用的窗口。
        // setLoadWithOverviewMode方法是设置webview加载的页面的模式。

        ws.setDefaultTextEncodingName("utf-8");// 设置编码格式
        // 设置缓存
        ws.setAppCacheEnabled(true);
        // LOAD_DEFAULT serves cached resources when they are valid and goes to the network
        // otherwise.
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        ws.setDomStorageEnabled(true);
        // 1024 * 1024 * 24 = 25,165,824 bytes.
        ws.setAppCacheMaxSize(1024 * 1024 * 24);// 缓存最多可以有24M

        // Both clients are attached before loadUrl, so this load already reports to them.
        wv.setWebViewClient(new MyWebViewClien(context));// WebView接收和Html元素相关的事件通知
        wv.setWebChromeClient(new MyWebChromeClient(context));

        // 低于4.2的系统上页面脚本可经接口对象反射执行任意代码，只在4.2及以上注入
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // A null cls selects the one-argument constructor, leaving JsPlus's cla field unset.
            if (cls == null) {
                wv.addJavascriptInterface(new JsPlus(context), "jsPlus");
            } else {
                wv.addJavascriptInterface(new JsPlus(context, cls), "jsPlus");
            }
        }

        // Loading comes last so every setting above applies to this page.
        wv.loadUrl(url);
    }

    // 以可缩放的设置加载本地HTML内容
    public static void localHtmlBlankSpace(WebView webView, String content) {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);// 设置是否支持File协议
        ws.setPluginsEnabled(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);

        ws.setBuiltInZoomControls(false);// 隐藏缩放按钮
        ws.setSupportZoom(true);// 是否支持缩放;

        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        ws.setDefaultTextEncodingName("utf-8");

        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDomStorageEnabled(true);
        ws.setAppCacheMaxSize(1024 * 1024 * 24);// 缓存最多可以有24M

        ws.setLoadWithOverviewMode(true);// setUseWideViewport方法设置webview推荐使用的窗口。
        // setLoadWithOverviewMode方法是设置webview加载的页面的模式。

        // To write HTML data
        try {
            // A null base URL and history URL are passed. Any exception is only printed, so the
            // caller isn't told and the view keeps whatever it showed before.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8",
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 以单列、黑色背景、不可缩放的设置加载含视频的本地HTML内容
    public static void localHtmlVideo(WebView webView, String content) {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setPluginsEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON); //支持插件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持多窗口。
        settings.setAllowFileAccess(true);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setBuiltInZoomControls(false);// 隐藏缩放按钮
        settings.setSupportZoom(false);// 是否支持缩放;

        // Unlike localHtmlBlankSpace, wide viewport and zoom are off and the layout is
        // SINGLE_COLUMN, so content is laid out to the view's own width instead of a wide page the
        // user zooms.
        settings.setUseWideViewPort(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setLoadWithOverviewMode(true);//就是设置webveiw可以加载或者说缩放HTML超出范围的正常分辨率大小的图片，而是将它修改加载合成到适配机器的合适分辨率的图

        // The black background shows wherever the content doesn't paint. Visibility is forced so
        // that a view the caller had hidden still shows this content.
        webView.setBackgroundColor(Color.BLACK);
        webView.setVisibility(View.VISIBLE);

        // To write HTML data
        try {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8",
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
