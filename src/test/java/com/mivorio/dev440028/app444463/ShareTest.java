/*
 * Exercises the reader's share menu against two share activities registered with the package
 * manager for ACTION_SEND of text/plain. The share helper opens the share item so its sub-menu is
 * built, then picks the item whose id is the target's index.
 */
package com.mivorio.dev440028.app444463;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Window;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private FeedServer server;

	@Before
	public void setUp() throws Exception {
		server = new FeedServer();
		server.serve("/65498.xml", "rss.xml");
		// Appends an oldest item with no link; since the list is newest first, it becomes position
		// 3.
		server.files.put("/65498.xml", new String(server.files.get("/65498.xml"), StandardCharsets.UTF_8)
				.replace("</channel>", "<item><title>No link</title><guid>nolink</guid><pubDate>Mon, 30 Nov 2026 08:00:00 GMT</pubDate></item></channel>")
				.getBytes(StandardCharsets.UTF_8));
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		for (String name : new String[]{"ShareA", "ShareB"}) {
			ComponentName target = new ComponentName("com.example.share", "com.example.share." + name);
			pm.addActivityIfNotPresent(target);
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			filter.addDataType("text/plain");
			pm.addIntentFilterForActivity(target, filter);
		}
	}

	@After
	public void stopServer() {
		server.close();
	}

	private static Intent share(RSSClassicContentActivity reader, int target) {
		// Opening the share item builds the sub-menu from the current targets, and the second call
		// clicks the sub-item whose id is target.
		reader.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.menu_share, 0);
		reader.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, target, 0);
		return shadowOf(reader).getNextStartedActivity();
	}

	@Test
	public void theShareMenuSendsTheShownEntryToTheChosenTarget() throws Exception {
		RSSClassicContentActivity reader = ReaderTest.openReader(0, 1);
		assertEquals("com.example.share.ShareA", share(reader, 0).getComponent().getClassName());
		Intent sent = share(reader, 1);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.example.share.ShareB", sent.getComponent().getClassName());
		// The intent follows the shown page: the subject is its title and the text holds its link.
		assertEquals("Second story", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://localhost:8765/posts/2.html"));

		// After a swipe to position 2, the text must hold the first story's link.
		reader.pager.setCurrentItem(2);
		assertTrue(share(reader, 1).getStringExtra(Intent.EXTRA_TEXT).contains("http://localhost:8765/posts/1.html"));

		MenuBuilder menu = new MenuBuilder(reader);
		reader.onCreateOptionsMenu(menu);
		reader.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.menu_share).isVisible());
		// On the entry with no link, onPrepareOptionsMenu hides the share item.
		reader.pager.setCurrentItem(3);
		reader.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.menu_share).isVisible());
	}
}
