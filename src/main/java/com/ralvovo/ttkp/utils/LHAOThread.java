/*
 * Fetches JSON text from a URL on a background thread and turns it, by reflection, into an object
 * of the class passed in, then hands that object to a Handler. The class must declare a public
 * static method named parse plus its simple name that takes one String, as the json services do.
 * Both success and failure arrive as a message carrying the caller's what; a failed fetch or parse
 * leaves obj null.
 */
package com.ralvovo.ttkp.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralvovo.ttkp.Constans;

import java.lang.reflect.Method;

public class LHAOThread extends Thread {
    private String url = "";
    /**
     * Sent instead of what when isCancel is set. It is checked only after getJsonData returns, so
     * cancelling never shortens the network call.
     */
    public final static int THREAD_CANCEL_RESULT = 404;
    Handler mHandler;
    public volatile boolean isCancel = false;
    Class<?> c;
    /**
     * Joined with the class's simple name, for example parse plus VideoListService gives
     * parseVideoListService.
     */
    static String PARSE = "parse";
    int what = -1;

    public LHAOThread(Class<?> c, String url, Handler handler, int what) {
        this.url = url;
        this.c = c;
        mHandler = handler;
        this.what = what;
    }

    @Override
    public void run() {
        super.run();
        String result = WebResourceUtils.getJsonData(url);
        if (Constans.DEBUG) {
            Log.i("LHAO " + " Result url : " + url, result + "");
        }
        if (isCancel) {
        	// 取消时也通知Handler
        	if (mHandler != null) {
        		mHandler.sendEmptyMessage(THREAD_CANCEL_RESULT);
        	}
        }else {
        	 Object object = null;
             if (result != null) {
                 try {
                     // 通过反射调用 c 中的静态方法 "parse" + 类名 解析结果
                     object = invokeStaticMethod(c, new Object[]{result});
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }
             // The message is sent even when result is null or parsing threw, so a receiver must
             // treat a null obj as a failure.
             Message msg = new Message();
             msg.what = what;
             msg.obj = object;
             if (mHandler !=null) {
                 mHandler.sendMessage(msg);
             }
		}
       
    }

    public Object invokeStaticMethod(Class<?> c, Object[] args) throws Exception {
        Class[] types = new Class[1];
        types[0] = String.class;
        // getMethod finds only public methods, and a missing one throws NoSuchMethodException,
        // which run catches. For a static method, invoke ignores its first argument.
        Method method = c.getMethod(PARSE + c.getSimpleName(), types);
        return method.invoke(c, args);
    }
}
