/*
 * Opens the reader by tapping an entry on a loaded page, then checks the pager's fragments, the
 * content WebView, link routing in ContentWebViewClient and FragmentFactory's edge cases. Setup
 * serves rss.xml for the pages under launcher rows 0 and 2, so positions 0, 1 and 2 hold the
 * third, second and first stories.
 */
package com.mivorio.dev440028.app444463;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	private FeedServer server;

	@Before
	public void startServer() throws Exception {
		server = new FeedServer();
		server.serve("/65498.xml", "rss.xml");
		server.serve("/65501.xml", "rss.xml");
	}

	@After
	public void stopServer() {
		server.close();
	}

	/** Opens the page of the launcher's row, loads its feed and taps the entry at position. */
	static RSSClassicContentActivity openReader(int row, int position) throws Exception {
		RssPage page = FeedServer.openPage(row);
		FeedServer.runStartedLoad();
		shadowOf(page.pullToRefresh.refreshableView).performItemClick(position);
		Intent intent = shadowOf(page).getNextStartedActivity();
		return Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
	}

	static View pageView(RSSClassicContentActivity reader, int position) {
		long id = ((FragmentFactory) reader.pager.getAdapter()).getItemId(position);
		// Fragments are found by the tag the support FragmentPagerAdapter gives them, built from
		// the pager's view id and the item id, so the page at that position must already be
		// instantiated.
		Fragment f = reader.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content_pager + ":" + id);
		return f.getView();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static ShadowWebView web(View page) {
		return shadowOf((WebView) page.findViewById(R.id.content_web));
	}

	@Test
	public void theReaderShowsTheTappedEntryAndSwipesToItsNeighbours() throws Exception {
		RSSClassicContentActivity reader = openReader(0, 2);
		assertEquals(2, reader.pager.getCurrentItem());
		View first = pageView(reader, 2);
		assertEquals("First story", text(first, R.id.content_title));
		assertEquals(DateFormatter.formatRelative(DateFormatter.parseDate("2026-12-01 10:00:00"), new java.util.Date()), text(first, R.id.content_date));
		// An entry with content loads it as HTML, with the entry's link as base URL; the second
		// story has no content, so its summary is loaded instead.
		assertEquals("<p>Full text one</p>", web(first).getLastLoadDataWithBaseURL().data);
		assertEquals("http://localhost:8765/posts/1.html", web(first).getLastLoadDataWithBaseURL().baseUrl);

		reader.pager.setCurrentItem(1);
		View second = pageView(reader, 1);
		assertEquals("Second story", text(second, R.id.content_title));
		assertEquals("Summary two", web(second).getLastLoadDataWithBaseURL().data);
		reader.pager.setCurrentItem(0);
		assertEquals("Third story", text(pageView(reader, 0), R.id.content_title));
	}

	@Test
	public void theInAppPageLoadsTheEntrysLink() throws Exception {
		// Row 2's page loads the entry's link itself in the WebView instead of HTML content.
		RSSClassicContentActivity reader = openReader(2, 0);
		assertEquals("http://localhost:8765/posts/3.html", web(pageView(reader, 0)).getLastLoadedUrl());
	}

	@Test
	public void contentLinksGoToTheDialerTheMailerOrTheBrowser() throws Exception {
		RSSClassicContentActivity reader = openReader(0, 0);
		View page = pageView(reader, 0);
		WebView webView = (WebView) page.findViewById(R.id.content_web);
		RSSContentFragment fragment = (RSSContentFragment) reader.getSupportFragmentManager().getFragments().get(0);
		ContentWebViewClient client = new ContentWebViewClient(fragment, (byte) 0);

		// The progress view shows between page start and page finish.
		client.onPageStarted(webView, "http://localhost:8765/", null);
		assertEquals(View.VISIBLE, page.findViewById(R.id.content_progress).getVisibility());
		client.onPageFinished(webView, "http://localhost:8765/");
		assertEquals(View.GONE, page.findViewById(R.id.content_progress).getVisibility());

		// tel: opens the dialer and returns true; mailto: starts an activity carrying the same
		// URI.
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(reader).getNextStartedActivity().getAction());
		client.shouldOverrideUrlLoading(webView, "mailto:a@b.c");
		assertEquals("mailto:a@b.c", shadowOf(reader).getNextStartedActivity().getDataString());

		// With no anchor hit test result the URL loads in the WebView itself; once the hit test
		// reports a tapped anchor, the same kind of URL goes to a browser instead.
		client.shouldOverrideUrlLoading(webView, "http://localhost:8765/typed");
		assertEquals("http://localhost:8765/typed", shadowOf(webView).getLastLoadedUrl());
		shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://localhost:8765/a"));
		client.shouldOverrideUrlLoading(webView, "http://localhost:8765/a");
		Intent browser = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://localhost:8765/a", browser.getDataString());
	}

	@Test
	public void thePagerAdapterNeedsACursorAndFindsMovedPages() throws Exception {
		RSSClassicContentActivity reader = openReader(0, 0);
		// Built with a null cursor: the count is 0 and instantiating a page throws
		// IllegalStateException.
		FragmentFactory withoutCursor = new FragmentFactory(reader, reader, reader.getSupportFragmentManager(), null);
		assertEquals(0, withoutCursor.getCount());
		try {
			withoutCursor.instantiateItem(reader.pager, 0);
			throw new AssertionError("no exception");
		} catch (IllegalStateException expected) {
		}

		FragmentFactory adapter = (FragmentFactory) reader.pager.getAdapter();
		Object fragment = reader.getSupportFragmentManager().getFragments().get(0);
		// Without a positionsById map, an existing fragment reports POSITION_NONE, which makes the
		// pager recreate it; after item 0's id is mapped to 2, the same fragment reports position
		// 2.
		assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(fragment));
		adapter.positionsById = new SparseIntArray();
		adapter.positionsById.put((int) adapter.getItemId(0), 2);
		assertEquals(2, adapter.getItemPosition(fragment));
	}
}
