/*
 * Started service that begins a file download from an intent. It reads the URL from updateName, a
 * display name and a notification index, posts a starting notification under that index and hands
 * the transfer to ApkDownloader, which then owns progress and completion. The file is saved in the
 * lanjing folder on external storage under the URL's last path segment. It does not allow binding
 * and keeps no download state of its own after the handoff.
 */
package com.ralvovo.ttkp.dao;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;

public class DownLoadService extends Service {
	private File urlFile;
	private static final String RELEASE_DIR = Environment
			.getExternalStorageDirectory() + "/lanjing";

	private NotificationManager updateNotificationManager = null;
	private Notification updateNotification = null;
	private Intent updateIntent = null;
	private PendingIntent updatePendingIntent = null;

	int updateTotalSize = 0;

	private String updateName = "";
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
		startDownload(intent);
		return super.onStartCommand(intent, flags, startId);
	}

	public void startDownload(Intent intent) {
		updateName = intent.getStringExtra("updateName");
		updateCnName = intent.getStringExtra("updateCnName");
		// The updateName extra is the download URL itself, and the file name is also derived from
		// it.
		updateFileUrl = updateName;
		// index also serves as the notification id, so concurrent downloads need distinct indexes
		// to keep separate notifications.
		int index = intent.getIntExtra("index", 0);
		urlFile = new File(updateFileUrl);
		if (updateName != null) {
			updateDir = new File(RELEASE_DIR, "");
		}

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// 取最后一个"."之后的扩展名
			int loc = updateFileUrl.lastIndexOf('.');
			int leng = updateFileUrl.length();
			String extension = updateFileUrl.substring(loc + 1, leng);
			if (extension.equals("apk")) {
				// Only an .apk URL gets a target path in RELEASE_DIR.
				updateFile = new File(updateDir.getPath(), urlFile.getName());
			}

			updateNotification = new Notification();
			updateIntent = new Intent();
			updatePendingIntent = PendingIntent.getActivity(this, 0,
					updateIntent, 0);
			updateNotification.icon = android.R.drawable.stat_sys_download;
			updateNotification.tickerText = "开始下载";
			// 设置通知的事件消息
			updateNotification.setLatestEventInfo(this, updateCnName, "%",
					updatePendingIntent);
			updateNotification.when = 0L;
			updateNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// 把状态条加入
			updateNotificationManager.notify(index, updateNotification);
			try {
				// ApkDownloader reuses the same index, so its progress updates replace this
				// starting notification.
				new ApkDownloader(DownLoadService.this, updateFileUrl,
						updateFile.getAbsolutePath(), updateCnName, index)
						.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			System.out
					.println("");
		}
	}

}
