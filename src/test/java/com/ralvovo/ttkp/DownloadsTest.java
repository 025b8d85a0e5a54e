/*
 * Robolectric tests for the update and assistant download services. Each test starts Portal and
 * reads the service intent the app started. It runs that service directly through Robolectric and
 * waits until the notification shows the download-complete text. The update path uses notification
 * id 0 and the assistant row uses id 2. Both tests then deliver a null intent, as after a sticky
 * restart, and compare the saved file with the bytes Portal serves.
 */
package com.ralvovo.ttkp;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.ralvovo.ttkp.activity.AssistantFamilyActivity;
import com.ralvovo.ttkp.dao.DownLoadService;
import com.ralvovo.ttkp.dao.UpdateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		Portal.start();
		app = RuntimeEnvironment.getApplication();
	}

	private Notification notification(int id) {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	private boolean done(int id) {
		Notification n = notification(id);
		// String.valueOf turns an absent text into the string null, which fails the match instead
		// of throwing.
		return n != null && "下载完成,点击安装。".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
	}

	@Test
	public void aNewerVersionIsDownloadedAtStart() throws Exception {
		// The title gives the version and keywords gives the APK URL, as the versionName extra and
		// the installed bytes checked below show.
		Portal.write("239.json", "{\"title\": \"2.0\", \"keywords\": \"http://www.portal.example/apk/ttkp.apk\"}");
		Portal.launch();
		// MainActivity's handler has to run before its started service can be read.
		Portal.settle();
		Intent update = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
		assertEquals("2.0", update.getStringExtra("versionName"));

		Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
		Portal.waitFor(() -> done(0));
		// A sticky restart hands the service a null intent.
		Robolectric.buildService(UpdateService.class).create().get().onStartCommand(null, 0, 2);
		// The finished notification's tap intent is the install request, and its data path is the
		// downloaded file.
		Intent install = shadowOf(notification(0).contentIntent).getSavedIntent();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(Portal.served("apk/ttkp.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void theSameVersionStartsNoUpdate() throws Exception {
		Portal.launch();
		Portal.settle();
		// Without a newer version written, compareVersion returns false and no service is started.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void anAssistantsAppIsDownloadedFromItsRow() throws Exception {
		AssistantFamilyActivity family = Portal.open(AssistantFamilyActivity.class, new Intent());
		ListView list = family.findViewById(R.id.assistant_list);
		list.getAdapter().getView(0, null, list).findViewById(R.id.down).performClick();
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());

		Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
		Portal.waitFor(() -> done(2));
		// Downloading the same file again replaces it.
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(2);
		Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
		Portal.waitFor(() -> done(2));
		Robolectric.buildService(DownLoadService.class).create().get().onStartCommand(null, 0, 2);
		// The saved path is read from IndexGlog.map under key 2, the same number as the
		// notification id.
		String file = (String) IndexGlog.map.get("2");
		assertTrue(file, file.endsWith("/lanjing/helper.apk"));
		assertArrayEquals(Portal.served("apk/helper.apk"), Files.readAllBytes(new File(file).toPath()));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(file, install.getData().getPath());
	}
}
