/*
 * Drives a feed page's list through FeedServer: it opens a launcher row, runs the load that row's
 * page started, then checks rows, thumbnails, pull-to-refresh, scroll position and taps. Setup
 * serves rss.xml under three of the pages' feed paths. overrideExecutor makes AsyncTasks run
 * inline on the calling thread, so their results are in place once the main looper idles.
 */
package com.mivorio.dev440028.app444463;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.ActionMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FeedPageTest {
	private FeedServer server;

	@Before
	public void startServer() throws Exception {
		server = new FeedServer();
		server.serve("/65498.xml", "rss.xml");
		server.serve("/65499.xml", "rss.xml");
		server.serve("/65502.xml", "rss.xml");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.close();
	}

	/** An RSS feed of items "Item 0" to "Item n-1", newest last. */
	private static byte[] generatedFeed(int n) {
		StringBuilder feed = new StringBuilder("<rss><channel>");
		for (int i = 0; i < n; i++) {
			feed.append("<item><title>Item ").append(i).append("</title><guid>g").append(i)
					.append("</guid><pubDate>Tue, 01 Dec 2026 10:").append(10 + i).append(":00 GMT</pubDate></item>");
		}
		return feed.append("</channel></rss>").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action, float y) {
		// Every event sits at x 50 with the given y, and idling afterwards runs anything the view
		// posted in response.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPageShowsItsEntriesNewestFirst() throws Exception {
		RssPage page = FeedServer.openPage(0);
		FeedServer.runStartedLoad();
		ListView list = page.pullToRefresh.refreshableView;
		assertEquals(3, list.getChildCount());
		View third = list.getChildAt(0);
		assertEquals("Third story", text(third, R.id.entry_title));
		// This story's summary repeats its title, and its description view is expected GONE, while
		// the second row shows its own summary.
		assertEquals(View.GONE, third.findViewById(R.id.entry_description).getVisibility());
		// Dates are shown relative to now, so the expectation formats the same stored time against
		// the current clock.
		assertEquals(DateFormatter.formatRelative(DateFormatter.parseDate("2026-12-03 08:00:00"), new java.util.Date()), text(third, R.id.entry_date));
		assertEquals("Second story", text(list.getChildAt(1), R.id.entry_title));
		assertEquals("Summary two", text(list.getChildAt(1), R.id.entry_description));
		assertEquals(View.GONE, page.findViewById(R.id.rss_empty).getVisibility());
	}

	@Test
	public void thumbnailRowsGetTheirImageOrTheDefaultIcon() throws Exception {
		// With the second story's image gone the server answers 404 for it, and that row must fall
		// back to rss_feed_default.
		server.files.remove("/img/2.png");
		RssPage page = FeedServer.openPage(1);
		FeedServer.runStartedLoad();
		ListView list = page.pullToRefresh.refreshableView;
		ImageView withImage = (ImageView) list.getChildAt(0).findViewById(R.id.thumbnail);
		ImageView failed = (ImageView) list.getChildAt(1).findViewById(R.id.thumbnail);
		assertTrue(withImage.getDrawable() instanceof BitmapDrawable);
		assertEquals(R.drawable.rss_feed_default, shadowOf(failed.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void pullingPastTheHeaderReloadsAndResetsIt() throws Exception {
		RssPage page = FeedServer.openPage(0);
		FeedServer.runStartedLoad();
		// Inserts a newer Fourth story ahead of the first item, so a reload changes the top row.
		server.files.put("/65498.xml", new String(server.files.get("/65498.xml"), StandardCharsets.UTF_8)
				.replace("<item>", "<item><title>Fourth story</title><guid>post-4</guid><pubDate>Fri, 04 Dec 2026 08:00:00 GMT</pubDate></item><item>")
				.getBytes(StandardCharsets.UTF_8));
		PullToRefreshListView pull = page.pullToRefresh;
		TextView label = (TextView) pull.header.findViewById(R.id.pull_to_refresh_text);

		// A 50 pixel drag stays short of the release threshold, and lifting there starts no
		// service.
		touch(pull, MotionEvent.ACTION_DOWN, 10);
		touch(pull, MotionEvent.ACTION_MOVE, 40);
		touch(pull, MotionEvent.ACTION_MOVE, 60);
		assertEquals("Pull to refresh", label.getText().toString());
		touch(pull, MotionEvent.ACTION_UP, 60);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		// A 390 pixel drag passes the threshold; the release switches the header to Loading and
		// holds it open above the list, which shows as a negative scrollY.
		touch(pull, MotionEvent.ACTION_DOWN, 10);
		touch(pull, MotionEvent.ACTION_MOVE, 40);
		touch(pull, MotionEvent.ACTION_MOVE, 400);
		assertEquals("Release to refresh", label.getText().toString());
		touch(pull, MotionEvent.ACTION_UP, 400);
		assertEquals("Loading", label.getText().toString());
		assertTrue(pull.getScrollY() < 0);
		// After the load the header must ease back to 0, with the new story at the top of the
		// list.
		FeedServer.runStartedLoad();
		// HeaderScroller eases over 190 ms of the real clock.
		Thread.sleep(250);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals("Pull to refresh", label.getText().toString());
		assertEquals(0, pull.getScrollY());
		assertEquals("Fourth story", text(pull.refreshableView.getChildAt(0), R.id.entry_title));
	}

	@Test
	public void theTopEntryStaysInPlaceAcrossAReload() throws Exception {
		server.files.put("/65498.xml", generatedFeed(20));
		RssPage page = FeedServer.openPage(0);
		FeedServer.runStartedLoad();
		ListView list = page.pullToRefresh.refreshableView;
		// The list is newest first, so position 5 holds Item 14 (19 minus 5).
		list.setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Item 14", text(list.getChildAt(0), R.id.entry_title));
		server.files.put("/65498.xml", generatedFeed(21));
		page.refreshFeed(true);
		FeedServer.runStartedLoad();
		// Item 20 arrives above and pushes Item 14 to position 6; the page reselects it so it
		// stays the top visible row.
		assertEquals(6, list.getFirstVisiblePosition());
		assertEquals("Item 14", text(list.getChildAt(0), R.id.entry_title));
	}

	@Test
	public void tapsOpenTheReaderOrTheBrowserAndUpReturns() throws Exception {
		RssPage page = FeedServer.openPage(0);
		FeedServer.runStartedLoad();
		// Row 0's page opens the reader at the tapped position, while row 3's page sends the
		// entry's link to a browser.
		shadowOf(page.pullToRefresh.refreshableView).performItemClick(2);
		Intent reader = shadowOf(page).getNextStartedActivity();
		assertEquals(RSSClassicContentActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(2, reader.getIntExtra(RSSClassicContentActivity.EXTRA_POSITION, -1));

		RssPage browserPage = FeedServer.openPage(3);
		FeedServer.runStartedLoad();
		shadowOf(browserPage.pullToRefresh.refreshableView).performItemClick(0);
		Intent browser = shadowOf(browserPage).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://localhost:8765/posts/3.html", browser.getDataString());

		assertTrue((page.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// The home item must start the launcher and finish the page.
		page.onOptionsItemSelected(new ActionMenuItem(page, 0, android.R.id.home, 0, 0, "Up"));
		Intent up = shadowOf(page).getNextStartedActivity();
		assertEquals(Activity000.class.getName(), up.getComponent().getClassName());
		assertTrue(page.isFinishing());
	}
}
