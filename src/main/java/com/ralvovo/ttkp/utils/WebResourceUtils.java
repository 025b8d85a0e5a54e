/*
 * HTTP helpers built on one download routine. getJsonData buffers a response in memory as UTF-8
 * text. downloadObj streams a response into a per-URL file in Constans.DATA_CACHE, which
 * ImageLoader reads back.
 */
package com.ralvovo.ttkp.utils;

import com.ralvovo.ttkp.Constans;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class WebResourceUtils {

	/**
	 * GET请求，返回UTF-8文本；请求失败时返回null
	 */
	public static String getJsonData(String url) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			download(url, out);
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 把url的文件存入图片缓存：本次下载返回1，已缓存返回2，失败返回0
	 */
	public static int downloadObj(String url) {
		if (url == null) {
			return 0;
		}
		File file = cacheFile(url);
		if (file.exists()) {
			return 2;
		}
		// Writing to a .part file and renaming it only after a full download means a file appears
		// under the final name only once it is complete. The exists check above therefore means a
		// finished copy.
		File part = new File(file.getPath() + ".part");
		try {
			OutputStream out = new FileOutputStream(part);
			try {
				download(url, out);
			} finally {
				out.close();
			}
			return part.renameTo(file) ? 1 : 0;
		} catch (Exception e) {
			e.printStackTrace();
			part.delete();
			return 0;
		}
	}

	/**
	 * 缓存目录中保存url的文件，每个url一个文件
	 */
	static File cacheFile(String url) {
		try {
			// URL-encoding the whole URL, slashes included, gives one flat file name per URL, so
			// different URLs map to different files.
			return new File(Constans.DATA_CACHE, URLEncoder.encode(url, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			// Java guarantees UTF-8 support, so this branch does not occur in practice.
			throw new IllegalStateException(e);
		}
	}

	private static void download(String url, OutputStream out) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		// Allows 10 seconds to connect and 20 seconds between reads. A timeout throws, and the
		// callers turn that into null or 0.
		con.setConnectTimeout(10000);
		con.setReadTimeout(20000);
		try {
			InputStream is = con.getInputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			is.close();
		} finally {
			con.disconnect();
		}
	}
}
