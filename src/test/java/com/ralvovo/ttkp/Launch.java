/*
 * Prints rather than asserts. It starts Portal with Portal.SHIPPED, launches the home screen,
 * settles, and prints the activity name, each banner title and the three button labels. A banner
 * counts as a picture only when ImageLoader finds its thumb already in the image cache.
 */
package com.ralvovo.ttkp;

import android.app.Activity;
import android.widget.Button;
import android.widget.Gallery;

import com.ralvovo.ttkp.adapter.GalleryAdapter;
import com.ralvovo.ttkp.utils.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: `mvn test -Dtest=Launch` launches the manifest's launcher activity
 * against the portal stand-in serving stubs/portal/content, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Portal.start(Portal.SHIPPED);
		Activity home = Portal.launch();
		Portal.settle();
		System.out.println("== " + home.getClass().getSimpleName());
		GalleryAdapter banner = (GalleryAdapter) ((Gallery) home.findViewById(R.id.home_gallery)).getAdapter();
		// If the list fetch fails, the gallery has no adapter and this loop prints nothing.
		for (int i = 0; banner != null && i < banner.getCount(); i++) {
			boolean picture = ImageLoader.getInstance().loadBitmapByUrl(banner.getItem(i).thumb) != null;
			System.out.println("banner " + (i + 1) + ": " + banner.getItem(i).title + (picture ? " (picture)" : " (placeholder)"));
		}
		for (int id : new int[] { R.id.oneButton, R.id.twoButton, R.id.threeButton }) {
			System.out.println("button: " + ((Button) home.findViewById(id)).getText());
		}
	}
}
