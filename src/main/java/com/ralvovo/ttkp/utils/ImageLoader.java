/*
 * Singleton that turns a URL into a Bitmap only from the file WebResourceUtils caches for it.
 * Callers get null until that file has been downloaded, and a null URL also returns null.
 */
package com.ralvovo.ttkp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 从图片缓存读取WebResourceUtils.downloadObj已下载的图片，不访问网络
 */
public class ImageLoader {

	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	public Bitmap loadBitmapByUrl(String url) {
		if (url == null) {
			return null;
		}
		File file = WebResourceUtils.cacheFile(url);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
