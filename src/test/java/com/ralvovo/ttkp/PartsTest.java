/*
 * Tests for the JSON parsers, two list adapters, WebViewUtils, the info table in DatabaseUtil and
 * StringUtils.compareVersion. parse calls each parser the way LHAOThread does, through
 * invokeStaticMethod with the raw JSON string, so no network or handler is involved. item builds
 * an object whose every value is its key plus -value, which keeps field-mapping and absent-key
 * checks readable.
 */
package com.ralvovo.ttkp;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovo.ttkp.adapter.JingPintuijianListAdapter;
import com.ralvovo.ttkp.adapter.VideoListAdapter;
import com.ralvovo.ttkp.bean.GameBean;
import com.ralvovo.ttkp.dao.DatabaseUtil;
import com.ralvovo.ttkp.json.AboutService;
import com.ralvovo.ttkp.json.AssistantFamilyService;
import com.ralvovo.ttkp.json.DetailBaseService;
import com.ralvovo.ttkp.json.GameListService;
import com.ralvovo.ttkp.json.GameZiLiaoListService;
import com.ralvovo.ttkp.json.VersionService;
import com.ralvovo.ttkp.json.VideoListService;
import com.ralvovo.ttkp.json.ZiXunListService;
import com.ralvovo.ttkp.utils.LHAOThread;
import com.ralvovo.ttkp.utils.StringUtils;
import com.ralvovo.ttkp.utils.WebResourceUtils;
import com.ralvovo.ttkp.webviewUtils.MyWebChromeClient;
import com.ralvovo.ttkp.webviewUtils.MyWebViewClien;
import com.ralvovo.ttkp.webviewUtils.WebViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	/**
	 * Forty characters, more than the 26 the game parser keeps.
	 */
	private static final String LONG = "abcdefghijklmnopqrstuvwxyz0123456789ABCD";

	private static Object parse(Class<?> cls, String json) throws Exception {
		// The URL and handler are null because the thread is never started; only its reflective
		// parse call is used.
		return new LHAOThread(cls, null, null, 0).invokeStaticMethod(cls, new Object[] { json });
	}

	private static JSONObject item(String... keys) throws Exception {
		JSONObject item = new JSONObject();
		for (String key : keys) {
			item.put(key, key + "-value");
		}
		return item;
	}

	@Test
	public void gameListCutsLongDescriptionsAndNeedsItsGameList() throws Exception {
		JSONObject game = item("title", "thumb", "url", "stars", "updatetime").put("description", LONG);
		// This copy has a short description and its own thumb. It checks that short text is kept
		// whole and that image URLs come back in list order.
		JSONObject shortGame = new JSONObject(game.toString()).put("description", "short").put("thumb", "t2");
		GameListService games = (GameListService) parse(GameListService.class,
				new JSONObject().put("gameList", new JSONArray().put(game).put(shortGame)).toString());
		// The 40-character description becomes its first 26 characters plus six dots.
		assertEquals(LONG.substring(0, 26) + "......", ReflectionHelpers.getField(games.list.get(0), "gameDesc"));
		assertEquals("short", ReflectionHelpers.getField(games.list.get(1), "gameDesc"));
		assertArrayEquals(new String[] { "thumb-value", "t2" }, games.getItemImageUrls());
		// A bare array without the gameList key yields null, not an empty result.
		assertNull(parse(GameListService.class, new JSONArray().put(game).toString()));
	}

	@Test
	public void parsersNeedEveryKeyAndVideoReadsItsUrlFromAVideoUrl() throws Exception {
		// Each parser is paired with the keys it needs. The last key in each row is the one
		// removed to show that an absent key makes the parse return null.
		Object[][] cases = {
				{ AssistantFamilyService.class, new String[] { "id", "title", "url", "thumb", "description", "inputtime", "newsurl" } },
				{ GameZiLiaoListService.class, new String[] { "id", "title", "skill", "typename", "weapon", "spower", "squick",
						"spatient", "gpower", "gquick", "gpatient", "cpower", "cquick", "cpatient", "url", "thumb",
						"description", "inputtime" } },
				{ VideoListService.class, new String[] { "id", "title", "aVideoUrl", "thumb", "description", "inputtime" } },
				{ ZiXunListService.class, new String[] { "id", "title", "url", "thumb", "description", "inputtime" } },
				{ AboutService.class, new String[] { "title", "keywords", "content" } },
				{ DetailBaseService.class, new String[] { "title", "username", "content", "description", "inputtime" } },
				{ VersionService.class, new String[] { "title", "keywords" } } };
		for (Object[] c : cases) {
			Class<?> cls = (Class<?>) c[0];
			String[] keys = (String[]) c[1];
			// List parsers and AssistantFamilyService take a JSON array of items; the others take
			// a single object.
			boolean array = cls.getSimpleName().contains("List") || cls == AssistantFamilyService.class;
			JSONObject whole = item(keys);
			assertNotNull(cls.getName(), parse(cls, array ? new JSONArray().put(whole).toString() : whole.toString()));
			// Removing one required key must make the result null rather than a partly filled
			// object.
			whole.remove(keys[keys.length - 1]);
			assertNull(cls.getName(), parse(cls, array ? new JSONArray().put(whole).toString() : whole.toString()));
		}
		VideoListService videos = (VideoListService) parse(VideoListService.class,
				new JSONArray().put(item((String[]) cases[2][1])).toString());
		// The video item's url field is filled from aVideoUrl.
		assertEquals("aVideoUrl-value", videos.list.get(0).url);
	}

	@Test
	public void videoAndRecommendationRowsDrawTheirItems() throws Exception {
		Portal.start();
		Activity activity = Robolectric.setupActivity(Activity.class);
		// The nanoTime query makes the URL, and so its cache file, new on every run. downloadObj
		// below then reports a fresh download (1) rather than already cached (2).
		String thumb = "http://www.portal.example/uploadfile/thumb1.png?" + System.nanoTime();
		JSONObject video = item("id", "title", "aVideoUrl", "description").put("inputtime", "2013-05-07 08:00:00").put("thumb", thumb);
		JSONObject news = item("id", "title", "url", "description", "inputtime").put("thumb", thumb);
		BaseAdapter videos = new VideoListAdapter(
				(VideoListService) parse(VideoListService.class, new JSONArray().put(video).toString()), activity);
		BaseAdapter grid = new JingPintuijianListAdapter(
				(ZiXunListService) parse(ZiXunListService.class, new JSONArray().put(news).toString()), activity);

		// Before the thumb is cached, both adapters show the home_item_img_test placeholder.
		View row = videos.getView(0, null, null);
		assertEquals("title-value", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// The row shows only the date part of inputtime.
		assertEquals("2013-05-07", ((TextView) row.findViewById(R.id.inputtime)).getText().toString());
		ImageView icon = row.findViewById(R.id.icon);
		assertEquals(R.drawable.home_item_img_test, shadowOf(icon.getDrawable()).getCreatedFromResId());
		ImageView cell = (ImageView) grid.getView(0, null, null);
		assertEquals(R.drawable.home_item_img_test, shadowOf(cell.getDrawable()).getCreatedFromResId());

		assertEquals(1, WebResourceUtils.downloadObj(thumb));
		// After caching, calling getView again with the old row as convertView shows a decoded
		// bitmap.
		icon = videos.getView(0, row, null).findViewById(R.id.icon);
		assertTrue(icon.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) icon.getDrawable()).getBitmap() != null);
		assertTrue(((ImageView) grid.getView(0, cell, null)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void webViewUtilsLoadIntoTheView() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		WebView web = new WebView(activity);
		// loadData loads the URL and installs both custom clients on the WebView.
		WebViewUtils.loadData(activity, null, web, "http://www.portal.example/page.html");
		assertEquals("http://www.portal.example/page.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getWebViewClient() instanceof MyWebViewClien);
		assertTrue(shadowOf(web).getWebChromeClient() instanceof MyWebChromeClient);
		WebViewUtils.localHtmlBlankSpace(web, "<p>text</p>");
		// Both local helpers pass the HTML unchanged as the data of loadDataWithBaseURL.
		assertEquals("<p>text</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		WebViewUtils.localHtmlVideo(web, "<video/>");
		assertEquals("<video/>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void infoTableInsertsUpdatesQueriesAndDeletes() {
		DatabaseUtil db = new DatabaseUtil(RuntimeEnvironment.getApplication());
		// The info table starts with 1 for id 1. update changes the value, delete removes the row
		// so query returns 0, and insert(7, 0) makes query return 7 again.
		assertEquals(1, db.query("1"));
		db.update(5);
		assertEquals(5, db.query("1"));
		db.delete("1");
		assertEquals(0, db.query("1"));
		db.insert(7, 0);
		assertEquals(7, db.query("1"));
	}

	@Test
	public void compareVersionFollowsItsTwoPartRule() {
		// compareVersion(local, server) is true only when the second version is newer in its first
		// two dot parts. 1.9 to 2.0 and 1.0 to 1.1 are true. Equal or older versions, a third-part
		// change such as 1.2.9 to 1.2.10, and a one-part server version 2 are all false.
		assertTrue(StringUtils.compareVersion("1.9", "2.0"));
		assertTrue(StringUtils.compareVersion("1.0", "1.1"));
		assertFalse(StringUtils.compareVersion("1.0", "1.0"));
		assertFalse(StringUtils.compareVersion("2.0", "1.9"));
		assertFalse(StringUtils.compareVersion("1.2.9", "1.2.10"));
		assertFalse(StringUtils.compareVersion("1.0", "2"));
	}
}
