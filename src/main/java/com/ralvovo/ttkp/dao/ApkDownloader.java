/*
 * Downloads one file over HTTP in an AsyncTask and reports progress through a status-bar
 * notification. onPreExecute builds the notification and manager on the UI thread. doInBackground
 * streams the body to fileName on external storage and publishes percentages. onProgressUpdate
 * either refreshes the notification or, at 100, records the file in IndexGlog.map, launches the
 * installer for an .apk and switches to a tap-to-install notification. onPostExecute reacts only
 * to failure codes, because success is already handled by the progress update of 100.
 */
package com.ralvovo.ttkp.dao;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.ralvovo.ttkp.IndexGlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader extends AsyncTask<String, Integer, Integer> {
	/**
	 * Result codes passed from doInBackground to onPostExecute; EXCEPTION means external storage
	 * was not mounted.
	 */
	private int SUC = 1; // 下载成功标识
	private int FAIL = 2; // 下载失败标识
	private int EXCEPTION = 3;
	private Notification mNotification;
	private NotificationManager mNotificationManager;
	private Intent updateIntent = null;
	private PendingIntent updatePendingIntent = null;
	private int notifyId;
	private String url;
	private String apkName;
	private String fileName;
	/**
	 * Set in doInBackground and read in onProgressUpdate to build the file URI for the installer
	 * intent.
	 */
	private File file;
	private Context context;

	/**
	 * Source and target come from these fields; arguments passed to execute() are ignored.
	 */
	public ApkDownloader(Context context, String url, String fileName, String apkName, int notifyId) {
		this.context = context;
		this.notifyId = notifyId;
		this.url = url;
		this.apkName = apkName;
		this.fileName = fileName;
	}

	@Override
	protected Integer doInBackground(String... arg0) {
		HttpURLConnection con = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL u = new URL(url);
			con = (HttpURLConnection) u.openConnection();
			// getContentLength returns -1 when the server sends no length, which the check after
			// the loop covers.
			int max = con.getContentLength();// 文件大小
			is = con.getInputStream();// 获得下载连接的输入流
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				file = new File(fileName);// 创建文件
				File dir = file.getParentFile();// 获得父目录
				if (!dir.exists())// 判断父目录是否存在
					dir.mkdirs();// 不存在则创建文件夹
				// false truncates, so a partial file from an earlier attempt is replaced.
				fos = new FileOutputStream(file, false);// 输出流写入SD卡，覆盖旧文件
				byte[] buffer = new byte[1024 * 3];// 初始化缓冲区
				int temp = -1;// 临时写入变量
				int t = 0;// 控制进度条的变量
				double now = 0; // 当前写入
				while ((temp = is.read(buffer)) != -1) {// 当写入不为空
					fos.write(buffer, 0, temp);// 将临时遍历写入
					now += temp;// 本次下载加入
					// t starts at 0, so the first chunk always publishes and sets t to 5;
					// afterwards a percentage p publishes only when p - 5 >= t, e.g. p = 10 with t
					// = 5 moves t to 10. Since t never passes the last published p and moves in
					// steps of 5, it is at most 95 before the end, so a full download always
					// publishes 100, which is the completion signal.
					if (t == 0 || (int) (now * 100 / max) - 5 >= t) {// 控制频率
						t += 5;// 进度每增加5才更新
						publishProgress((int) (now * 100 / max));// 得到百分比
					}
				}
				if (max <= 0)// 服务器未给出文件大小时，下载完也通知完成
					publishProgress(100);
				fos.close();// 关闭输出流
				is.close();// 关闭输入流

				// SUC itself shows nothing; the user sees completion from the 100 progress update.
				return SUC;
			} else {
				return EXCEPTION;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return FAIL;
		} finally {
			try {// 出错时也关闭流和连接
				if (fos != null)
					fos.close();
				if (is != null)
					is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (con != null)
				con.disconnect();
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		// SUC needs no handling here because onProgressUpdate has already posted the completion
		// notification.
		if (result == EXCEPTION) {
			Toast.makeText(context, "sd卡不存在", Toast.LENGTH_SHORT).show();
		} else if (result == FAIL) {
			mNotificationManager.cancel(notifyId);// 去掉下载中的通知
			Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		updateIntent = new Intent();
		updatePendingIntent = PendingIntent.getActivity(context, 0, updateIntent, 0);
		// This one Notification object is reused for every progress update and for the final
		// completion state.
		mNotification = new Notification(android.R.drawable.stat_sys_download, "正在下载", System.currentTimeMillis());
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// An empty call or any value of 100 or more takes the completion branch.
		if (values != null && values.length > 0 && values[0] < 100) {
			// 正在下载
			mNotification.setLatestEventInfo(context, "正在下载 " + apkName, values[0] + "%", updatePendingIntent);
			mNotificationManager.notify(notifyId, mNotification);
		} else {
			// 下载完成
			IndexGlog.map.put(notifyId + "", fileName);// 将已下载完成的文件加入map;
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Extension is everything after the last dot, e.g. "x/a.apk" gives "apk"; with no dot
			// loc is -1 and the whole name is used.
			int loc = fileName.lastIndexOf('.');
			int leng = fileName.length();
			String extension = fileName.substring(loc + 1, leng);
			if (extension.equals("apk")) {
				intent.setDataAndType(uri, "application/vnd.android.package-archive");// 指定执行文件类型
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}

			// The notification tap reuses the same ACTION_VIEW intent.
			updatePendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
			mNotification.defaults = Notification.DEFAULT_SOUND;
			// Auto-cancel removes the completion notification once it is tapped.
			mNotification.flags = Notification.FLAG_AUTO_CANCEL;
			// 设置通知的信息
			mNotification.setLatestEventInfo(context, apkName, "下载完成,点击安装。", updatePendingIntent);
			mNotificationManager.notify(notifyId, mNotification);
		}
	}
}
