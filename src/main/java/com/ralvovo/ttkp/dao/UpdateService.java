/*
 * Started service that downloads an update file on a worker thread and, when done, turns its
 * notification into a tap-to-open one. onStartCommand reads urlApk and versionName, computes the
 * target path in the lanjing folder and posts notification 0. updateRunnable creates the folder
 * and file, calls downloadUpdateFile, then reports through updateHandler. The handler builds the
 * completion notification, or cancels notification 0 and shows a toast on failure, then stops the
 * service. Every download shares notification id 0.
 */
package com.ralvovo.ttkp.dao;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.ralvovo.ttkp.R;
import com.ralvovo.ttkp.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("HandlerLeak")
public class UpdateService extends Service {
	private File urlFile;
	private static final String RELEASE_DIR = Environment
			.getExternalStorageDirectory() + "/lanjing";

	private NotificationManager updateNotificationManager = null;
	private Notification updateNotification = null;
	private Intent updateIntent = null;
	private PendingIntent updatePendingIntent = null;

	/**
	 * Content length of the current download; set in downloadUpdateFile and used as the percentage
	 * divisor.
	 */
	int updateTotalSize = 0;
	/**
	 * Message codes sent from updateRunnable to updateHandler.
	 */
	private final static int DOWNLOAD_COMPLETE = 0;
	private final static int DOWNLOAD_FAIL = 1;
	private String updateFileUrl = "";

	private File updateDir = null;
	private File updateFile = null;
	private String updateCnName = "";

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) { // 系统重启粘性服务时intent为null，没有要下载的文件
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		Bundle b = intent.getExtras();
		// urlApk is the remote URL; versionName becomes the notification title.
		updateFileUrl = b.getString("urlApk");
		// Used only for getName(), the part of the URL after its last slash.
		urlFile = new File(updateFileUrl);
		updateCnName = b.getString("versionName");
		updateDir = new File(RELEASE_DIR, "");
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// 取最后一个"."之后的扩展名
			int loc = updateFileUrl.lastIndexOf('.');
			int leng = updateFileUrl.length();
			String extension = updateFileUrl.substring(loc + 1, leng);
			// Only an .apk URL sets updateFile.
			if (extension.equals("apk")) {
				updateFile = new File(updateDir.getPath(), urlFile.getName());
			}
			
		} else {
			System.out
					.println("");
		}

		updateNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		updateNotification = new Notification();

		// Until the download finishes, tapping the notification opens MainActivity.
		updateIntent = new Intent(this, MainActivity.class);

		updatePendingIntent = PendingIntent.getActivity(this, 0, updateIntent,
				0);
		updateNotification.icon = R.drawable.icon;

		updateNotification.tickerText = "开始下载";
		// 设置通知的事件消息
		updateNotification.setLatestEventInfo(this, updateCnName, "%",
				updatePendingIntent);
		// Id 0 is shared with later progress and completion updates, so each one replaces this
		// notification.
		updateNotificationManager.notify(0, updateNotification);

		// 开启一个新的线程下载
		new Thread(new updateRunnable()).start();

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 下载更新文件
	 * 
	 * @param downloadUrl
	 *            下载地址
	 * @param saveFile
	 *            保存的文件
	 * @return 已下载的字节数
	 */
	public long downloadUpdateFile(String downloadUrl, File saveFile)
			throws Exception {
		int downloadCount = 0;
		long totalSize = 0;
		HttpURLConnection httpConnection = null;
		InputStream is = null;
		FileOutputStream fos = null;

		try {
			URL url = new URL(downloadUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setConnectTimeout(10000); // 超时响应时间为10秒
			// A stalled read times out after 20 seconds with a SocketTimeoutException, which
			// reaches updateRunnable as a failure.
			httpConnection.setReadTimeout(20000);
			updateTotalSize = httpConnection.getContentLength();
			// Only 404 is turned into an exception here; for other error statuses, getInputStream
			// itself throws.
			if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				throw new Exception("fail!");
			}
			is = httpConnection.getInputStream();

			// Overwrites the empty file that updateRunnable created.
			fos = new FileOutputStream(saveFile, false);
			byte buffer[] = new byte[4096];
			int readsize = 0;
			// read returns -1 at the end; it never returns 0 here because the buffer is not empty.
			while ((readsize = is.read(buffer)) > 0) {
				fos.write(buffer, 0, readsize);
				// The first chunk always notifies and sets downloadCount to 10; afterwards a
				// percentage p notifies only when p - 10 > downloadCount, e.g. p = 21 with count
				// 10 moves the count to 20.
				totalSize += readsize;
				// 百分比增加10才通知一次
				if (downloadCount == 0
						|| (int) (totalSize * 100 / updateTotalSize) - 10 > downloadCount) {
					downloadCount += 10;
					updateNotification.setLatestEventInfo(this, "正在下载",
							(int) (totalSize * 100 / updateTotalSize) + "%",
							updatePendingIntent);
					updateNotificationManager.notify(0, updateNotification);
				}
			}
		} finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
		return totalSize;
	}

	class updateRunnable implements Runnable {
		/**
		 * Obtained when the runnable is built, which onStartCommand does on the service's thread.
		 */
		Message message = updateHandler.obtainMessage();

		public void run() {
			// Defaults to complete; the catch switches it to DOWNLOAD_FAIL.
			message.what = DOWNLOAD_COMPLETE;
			try {

				// Creates the lanjing folder and an empty target before downloading into it.
				if (!updateDir.exists()) {
					updateDir.mkdirs();
				}
				if (!updateFile.exists()) {
					updateFile.createNewFile();
				}


				// Only a positive byte count sends DOWNLOAD_COMPLETE; a return of 0 sends no
				// message at all.
				if (downloadUpdateFile(updateFileUrl, updateFile) > 0) {

					updateHandler.sendMessage(message);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				message.what = DOWNLOAD_FAIL;
				updateHandler.sendMessage(message);
			}
		}
	}

	/**
	 * Built with the no-argument Handler constructor during service construction, so messages run
	 * on the main thread, where the notification and toast calls are made.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case DOWNLOAD_COMPLETE:
				// 点击安装PendingIntent
				Uri uri = Uri.fromFile(updateFile);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// 取最后一个"."之后的扩展名
				int loc = updateFileUrl.lastIndexOf('.');
				int leng = updateFileUrl.length();
				// The extension picks the MIME type: apk, doc and ppt are mapped, and any other
				// extension leaves the intent without data.
				String extension = updateFileUrl.substring(loc + 1, leng);
				if (extension.equals("apk")) {
					intent.setDataAndType(uri,
							"application/vnd.android.package-archive");
				} else if (extension.equals("doc")) {
					intent.setDataAndType(uri, "application/msword");

				} else if (extension.equals("ppt")) {

					intent.setDataAndType(uri,
							"application/vnd.ms-powerpoint");

				}

				// From here on the tap opens the downloaded file instead of MainActivity.
				updatePendingIntent = PendingIntent.getActivity(
						UpdateService.this, 0, intent, 0);
				updateNotification.defaults = Notification.DEFAULT_SOUND;// 铃声提醒
				updateNotification.flags = Notification.FLAG_AUTO_CANCEL;
				updateNotification.setLatestEventInfo(UpdateService.this,
						updateCnName, "下载完成,点击安装。", updatePendingIntent);
				updateNotificationManager.notify(0, updateNotification);

				// The service stops after either outcome, while the completion notification stays
				// until it is tapped.
				stopSelf();
				break;
			default:
				updateNotificationManager.cancel(0);// 下载失败时去掉下载中的通知
				Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
				stopSelf();
			}
			super.handleMessage(msg);
		}
	};
}
