/*
 * Robolectric tests that drive the news and experience lists, the article screen and the assistant
 * family screen against Portal's content. They use the real DatabaseUtil to seed and check read
 * marks. The helpers open a list with a given index, build a fresh row view, tap a row and return
 * the activity it starts, and read the last HTML loaded into the article WebView. Together they
 * pin the paging rule, the extras that pass the list to DetailActivity, the stepping and end
 * toasts, and the separate read tables for news and experience items.
 */
package com.ralvovo.ttkp;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvovo.ttkp.activity.AssistantFamilyActivity;
import com.ralvovo.ttkp.activity.DetailActivity;
import com.ralvovo.ttkp.activity.XindeListActivity;
import com.ralvovo.ttkp.activity.ZixunListActivity;
import com.ralvovo.ttkp.dao.DatabaseUtil;
import com.ralvovo.ttkp.json.ZiXunListService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	private DatabaseUtil db;

	@Before
	public void setUp() throws Exception {
		Portal.start();
		db = new DatabaseUtil(RuntimeEnvironment.getApplication());
	}

	/**
	 * The index travels to DetailActivity as flag and comes back to the list through the back
	 * button.
	 */
	private static ZixunListActivity news(int index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZixunListActivity.class);
		intent.putExtra("path", Constans.ZIXUN);
		intent.putExtra("index", index);
		return Portal.open(ZixunListActivity.class, intent);
	}

	private static View row(ListView list, int position) {
		// A null convertView makes the adapter build a new row, so each call shows the current
		// data and read state.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static Intent tap(android.app.Activity list, int position) {
		ListView view = list.findViewById(R.id.zixun_list);
		shadowOf(view).performItemClick(position);
		return shadowOf(list).getNextStartedActivity();
	}

	private static String article(DetailActivity detail) {
		// Settling first lets any pending load finish before the article HTML is read.
		Portal.settle();
		WebView web = detail.findViewById(R.id.web);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void newsListPagesMarksReadRowsAndOpensArticles() {
		// Marking id 12 as read before the list opens is what the second row's read colour below
		// relies on.
		db.add_zixun("12");
		ZixunListActivity list = news(3);
		ListView view = list.findViewById(R.id.zixun_list);
		assertEquals(5, view.getAdapter().getCount());
		assertEquals("资讯第1条", text(row(view, 0), R.id.title));
		assertEquals("2013-05-01", text(row(view, 0), R.id.inputtime));
		int read = RuntimeEnvironment.getApplication().getColor(R.color.ligthgray);
		assertNotEquals(read, ((ColorDrawable) row(view, 0).findViewById(R.id.readflag).getBackground()).getColor());
		assertEquals(read, ((ColorDrawable) row(view, 1).findViewById(R.id.readflag).getBackground()).getColor());

		// A 4000-pixel layout puts all five rows on screen, so getLastVisiblePosition reaches 4,
		// which is count minus one and triggers loadPage.
		view.layout(0, 0, 480, 4000);
		// ListView has no public getter for its scroll listener, so the test reads the framework
		// field and calls it directly with the idle state.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(view, "mOnScrollListener");
		scroll.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Portal.settle();
		// The second page adds two rows to the same list: 5 + 2 = 7.
		assertEquals(7, view.getAdapter().getCount());
		assertEquals("资讯第7条", text(row(view, 6), R.id.title));

		Intent open = tap(list, 6);
		assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(6, open.getIntExtra("index", -1));
		// flag is the index 3 the list was opened with, and sort 1 selects the news read table.
		assertEquals(3, open.getIntExtra("flag", -1));
		assertEquals(1, open.getIntExtra("sort", -1));
		assertEquals(Constans.ZIXUN, open.getStringExtra("parentPath"));
		// The serialized list contains both pages, which is why position 6 is valid in the article
		// screen.
		assertEquals(7, ((ZiXunListService) open.getSerializableExtra("serviceBean")).list.size());
	}

	@Test
	public void aFailedListLoadShowsTheNetworkToast() {
		// Rewriting the path makes the list load return null. The network toast appears and no
		// adapter is set, because serviceBean stays null.
		Intent intent = new Intent().putExtra("path", Constans.ZIXUN.replace("235", "999"));
		ZixunListActivity list = Portal.open(ZixunListActivity.class, intent);
		assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ((ListView) list.findViewById(R.id.zixun_list)).getAdapter());
	}

	@Test
	public void articleStepsThroughTheListAndMarksItemsRead() {
		// Row 3 is the fourth item, so the article shows the fourth news entry.
		DetailActivity detail = Portal.open(DetailActivity.class, tap(news(3), 3));
		String first = article(detail);
		assertTrue(first, first.contains("资讯第4条") && first.contains("2013-05-04 09:30:00")
				&& first.contains("<p>资讯第4条 正文。</p>"));
		// Opening the article stores id 14 in the news table; an id that is not stored answers 0.
		assertNotEquals("0", db.query_zixunrow("14"));
		assertEquals(WebSettings.ZoomDensity.FAR,
				((WebView) detail.findViewById(R.id.web)).getSettings().getDefaultZoom());

		long now = SystemClock.uptimeMillis();
		// A fling from x 300 to x 100 with negative x velocity moves to the next article.
		detail.onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0),
				MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0), -1000, 0);
		assertTrue(article(detail).contains("资讯第5条"));
		detail.findViewById(R.id.right).performClick();
		// Only the first five-item page is loaded here, so item 5 is the last one and the right
		// button only shows the last-article toast.
		assertEquals("已经是最后一篇了！", ShadowToast.getTextOfLatestToast());
		// Steps back from item 4 to item 1, one article per click.
		for (int i = 4; i >= 1; i--) {
			detail.findViewById(R.id.left).performClick();
			assertTrue(article(detail).contains("资讯第" + i + "条"));
		}
		detail.findViewById(R.id.left).performClick();
		assertEquals("已经是第一篇了！", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.right).performClick(); // read already: stored once, no second row
		assertTrue(article(detail).contains("资讯第2条"));

		detail.findViewById(R.id.backBtn).performClick();
		Intent back = shadowOf(detail).getNextStartedActivity();
		assertEquals(ZixunListActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(Constans.ZIXUN, back.getStringExtra("path"));
		// Back starts the list again from parentPath and flag, so it gets path ZIXUN and index 3.
		assertEquals(3, back.getIntExtra("index", -1));
	}

	@Test
	public void experienceListMarksItsOwnTableAndBackReturnsToIt() {
		// No path extra is needed because XindeListActivity presets its own path.
		XindeListActivity list = Portal.open(XindeListActivity.class, new Intent());
		Intent open = tap(list, 1);
		assertEquals(2, open.getIntExtra("sort", -1));
		DetailActivity detail = Portal.open(DetailActivity.class, open);
		assertTrue(article(detail).contains("心得第2篇"));
		// With sort 2 the read mark for id 22 goes to the experience table only, and the news
		// table still answers 0.
		assertNotEquals("0", db.query_xinderow("22"));
		assertEquals("0", db.query_zixunrow("22"));
		detail.findViewById(R.id.backBtn).performClick();
		assertEquals(XindeListActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void assistantFamilyOpensTheAssistantsNews() throws Exception {
		android.app.Activity home = Portal.launch();
		home.findViewById(R.id.threeButton).performClick();
		// The intent started by the home button is replayed into a real activity.
		AssistantFamilyActivity family = Portal.open(AssistantFamilyActivity.class,
				shadowOf(home).getNextStartedActivity());
		ListView view = family.findViewById(R.id.assistant_list);
		ListAdapter rows = view.getAdapter();
		assertEquals(2, rows.getCount());
		assertEquals("心得助手", text(row(view, 1), R.id.title));

		shadowOf(view).performItemClick(1);
		Intent open = shadowOf(family).getNextStartedActivity();
		// Row 1 opens the experience list through ZixunListActivity, passing the path and index as
		// extras.
		assertEquals(Constans.XINDE, open.getStringExtra("path"));
		assertEquals(1, open.getIntExtra("index", -1));
		// Plain ZixunListActivity shows experience items here because it takes its path from the
		// extra when none is preset.
		ZixunListActivity list = Portal.open(ZixunListActivity.class, open);
		assertEquals("心得第1篇", text(row((ListView) list.findViewById(R.id.zixun_list), 0), R.id.title));
	}
}
