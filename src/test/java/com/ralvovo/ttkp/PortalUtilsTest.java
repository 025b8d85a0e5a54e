/*
 * Checks the app's image loading and JSON fetching against the served content. ImagesThread
 * downloads into ImageLoader's cache and signals the test handler, whose message codes are
 * collected in redraws. getJsonData returns a body or null.
 */
package com.ralvovo.ttkp;

import android.os.Handler;
import android.os.Looper;

import com.ralvovo.ttkp.utils.ImageLoader;
import com.ralvovo.ttkp.utils.ImagesThread;
import com.ralvovo.ttkp.utils.WebResourceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PortalUtilsTest {

	private static final String P = "http://www.portal.example/";
	private final List<Integer> redraws = new ArrayList<Integer>();
	/**
	 * Bound to the main looper, so messages arrive only when settle idles it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			redraws.add(msg.what);
		}
	};

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	private void fetch(String... urls) throws Exception {
		// join waits for the downloads; settle then delivers the posted messages to handler.
		ImagesThread thread = new ImagesThread(handler, urls, 7);
		thread.start();
		thread.join();
		Portal.settle();
	}

	@Test
	public void imagesAreStoredOnceAndDrawnFromTheCache() throws Exception {
		// The changing query makes a URL that no earlier test in this JVM has cached, while the
		// server serves the file by its path alone.
		String served = P + "uploadfile/thumb1.png?" + System.nanoTime();
		assertNull(ImageLoader.getInstance().loadBitmapByUrl(served));
		fetch(served);
		assertEquals(1, redraws.size());
		assertNotNull(ImageLoader.getInstance().loadBitmapByUrl(served));

		fetch(served); // stored already: nothing new to draw
		assertEquals(1, redraws.size());

		String missing = P + "uploadfile/none.png";
		// The server answers 404 for a missing file, which must give neither a redraw nor a cache
		// entry.
		fetch(missing);
		assertEquals(1, redraws.size());
		assertNull(ImageLoader.getInstance().loadBitmapByUrl(missing));
	}

	@Test
	public void jsonIsTheBodyOrNullWhenTheRequestFails() {
		String list = WebResourceUtils.getJsonData(Constans.ZIXUN + "2");
		// With five items to a page at the server, page 2 holds items 6 to 10.
		assertTrue(list, list.contains("资讯第6条") && !list.contains("资讯第5条"));
		// No 999.json exists, so the server answers 404.
		assertNull(WebResourceUtils.getJsonData(P + "index.php?m=content&c=index&a=lists&catid=999"));
	}
}
