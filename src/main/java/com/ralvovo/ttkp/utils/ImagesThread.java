/*
 * Downloads one or more images in turn on a background thread through
 * WebResourceUtils.downloadObj. After each qualifying download it posts an empty message with the
 * caller's what code to a Handler. Setting isCancel stops the loop before the next URL; a download
 * already running is not interrupted.
 */
package com.ralvovo.ttkp.utils;

import android.os.Handler;

public class ImagesThread extends Thread {
	private boolean singleImage = false;
    private Handler mHandler = null;
    private String[] mImagesUrl = null;
    /**
     * Volatile so that a write from another thread is seen by the loop condition in run.
     */
    public volatile boolean isCancel = false;
    private int mWhat = -1;

    /**
     * Single-image mode sets singleImage, so any non-zero download code sends a message.
     */
    public ImagesThread(Handler handler, String img, int what) {
    	mHandler = handler;
    	mImagesUrl = new String[1];
    	mImagesUrl[0] = img;
    	singleImage = true;
    	mWhat = what;
    }
    
    /**
     * The array is kept as given; a null array makes run send nothing.
     */
    public ImagesThread(Handler handler, String[] imgs, int what) {
    	mHandler = handler;
    	mImagesUrl = imgs;
    	mWhat = what;
    }

    @Override
    public void run() {
        super.run();
        if (mImagesUrl != null) {
			int len = mImagesUrl.length;
			// Downloads run one at a time in array order, so a message may arrive after each
			// image.
			for(int i=0; i<len && !isCancel; i++){
				int code = WebResourceUtils.downloadObj(mImagesUrl[i]);
				// 单张图片：只要结果不为0就通知；多张图片：只有结果为1才通知
				if (singleImage) {
					if (code != 0)
						mHandler.sendEmptyMessage(mWhat);
				}else {
					if (code == 1)
						mHandler.sendEmptyMessage(mWhat);
				}
			}
		}
    }
}
