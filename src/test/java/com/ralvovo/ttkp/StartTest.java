/*
 * Launches the app through the manifest against served content and follows the home banner. The
 * gallery adapter must hold two banner items, and a click must start DetailActivity with the
 * item's index. The detail WebView must show that article's body, and its back button must start
 * MainActivity. A second test removes a served file and expects the network toast instead of a
 * banner.
 */
package com.ralvovo.ttkp;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Gallery;

import com.ralvovo.ttkp.activity.DetailActivity;
import com.ralvovo.ttkp.activity.MainActivity;
import com.ralvovo.ttkp.adapter.GalleryAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	@Test
	public void homeShowsTheBannerAndOpensItsArticle() throws Exception {
		Activity home = Portal.launch();
		assertTrue(home instanceof MainActivity);
		// launch does not wait for loading, so the banner is filled only after settle.
		Portal.settle();
		Gallery gallery = home.findViewById(R.id.home_gallery);
		GalleryAdapter banner = (GalleryAdapter) gallery.getAdapter();
		assertEquals(2, banner.getCount());
		assertEquals("周末活动预告", banner.getItem(1).title);

		gallery.performItemClick(null, 1, 1);
		// Robolectric only records the started intent; Portal.open builds DetailActivity from it.
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(1, open.getIntExtra("index", -1));
		DetailActivity detail = Portal.open(DetailActivity.class, open);
		WebView web = detail.findViewById(R.id.web);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("周末活动预告 正文"));

		detail.findViewById(R.id.backBtn).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailedBannerLoadShowsTheNetworkToast() throws Exception {
		// Removed from this test's copy only; the next start() copies it back from the shipped
		// folder.
		Files.delete(Portal.start().resolve("234.json"));
		Activity home = Portal.launch();
		Portal.settle();
		assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
		assertNull(((Gallery) home.findViewById(R.id.home_gallery)).getAdapter());
	}
}
