/*
 * Checks the feed path end to end: FeedServer opens a launcher page and runs the load that page
 * started, then rows reads back what the provider stored. The first two tests go through
 * RssService and the page. The last two call RssFeedParser directly on inline XML to pin down
 * which elements and attributes end up in each row.
 */
package com.mivorio.dev440028.app444463;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.BitmapFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FeedLoadTest {
	/**
	 * The column order matches the expected arrays; an entry without content or a media link reads
	 * back as an empty string.
	 */
	private static final String[] COLUMNS = {"title", "link", "summary", "content", "pubdate", "thumb", "media_link"};
	private FeedServer server;
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Before
	public void startServer() throws Exception {
		server = new FeedServer();
		server.serve("/65498.xml", "rss.xml");
		server.serve("/65499.xml", "atom.xml");
	}

	@After
	public void stopServer() {
		server.close();
	}

	private String[][] rows(long feedId) {
		// No sort order is given, so the tests rely on the provider's default ordering, which they
		// expect to be newest first.
		Cursor c = resolver.query(FeedUris.CONTENT_URI, COLUMNS, "feed_id=?", new String[]{String.valueOf(feedId)}, null);
		String[][] rows = new String[c.getCount()][];
		// The cursor starts before the first row, so i follows its position from 0.
		for (int i = 0; c.moveToNext(); i++) {
			rows[i] = new String[COLUMNS.length];
			for (int j = 0; j < COLUMNS.length; j++) {
				rows[i][j] = c.getString(j);
			}
		}
		c.close();
		return rows;
	}

	@Test
	public void pagesLoadRssAndAtomFeedsIntoTheProvider() throws Exception {
		// The first launcher row's page loads rss.xml and the second row's page loads atom.xml,
		// each into its own feed id.
		FeedServer.openPage(0);
		FeedServer.runStartedLoad();
		String h = "http://localhost:8765/";
		assertArrayEquals(new String[][]{
			{"Third story", h + "posts/3.html", "Third story", "", "2026-12-03 08:00:00", h + "img/3.png", ""},
			{"Second story", h + "posts/2.html", "Summary two", "", "2026-12-02 09:00:00", h + "img/2.png", ""},
			{"First story", h + "posts/1.html", "Plain summary one", "<p>Full text one</p>", "2026-12-01 10:00:00", h + "img/1.png", h + "img/1.png"},
		}, rows(65498));

		FeedServer.openPage(1);
		FeedServer.runStartedLoad();
		assertArrayEquals(new String[][]{
			{"Atom two", h + "atom/two.html", "Atom summary two", "", "2026-12-02 10:30:00", h + "img/b.png", ""},
			{"Atom one", h + "atom/one.html", "Atom summary one", "<p>Atom content one</p>", "2026-12-01 10:00:00", h + "img/a.png", h + "img/a.png"},
		}, rows(65499));

		Cursor c = resolver.query(FeedUris.CONTENT_URI, new String[]{"_id"}, "link=?", new String[]{h + "atom/one.html"}, null);
		c.moveToFirst();
		// The same entry's image is opened twice through the provider; the single hit counted at
		// the end shows the second read was answered without a new download.
		for (int i = 0; i < 2; i++) {
			try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(FeedUris.CONTENT_URI, c.getLong(0)))) {
				assertNotNull(BitmapFactory.decodeStream(in));
			}
		}
		c.close();
		assertEquals(1, server.hits.get("/img/a.png").get());
	}

	@Test
	public void aFailedLoadShowsAToastAndKeepsTheStoredEntries() throws Exception {
		RssPage page = FeedServer.openPage(0);
		FeedServer.runStartedLoad();
		String[][] loaded = rows(65498);
		// With the file removed the server answers 404, so the service fails before anything is
		// inserted.
		server.files.remove("/65498.xml");
		page.refreshFeed(true);
		FeedServer.runStartedLoad();
		// The toast text comes from R.string.rss_load_failed, and the rows must match the first
		// load exactly.
		assertEquals("The feed could not be loaded", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(loaded, rows(65498));
	}

	@Test
	public void handlersTakeTheirElementsAndAttributes() throws Exception {
		String feed = "<rss><channel><item>"
				+ "<media:thumbnail url='http://x/t.png'/>"
				+ "<media:content url='http://x/v.mp4' type='video/mp4'/>"
				+ "<media:content url='http://x/big.png' type='image/png'/>"
				+ "<link rel='related' type='text/html' href='http://x/related'/>"
				+ "<link type='application/atom+xml' href='http://x/self.xml'/>"
				+ "<link>http://x/page</link>"
				+ "<description>one</description><description>two</description>"
				+ "<pubDate>not a date</pubDate>"
				+ "</item></channel></rss>";
		// Expected: the thumbnail url fills thumb; of the two media:content elements only the
		// image/png one becomes media_link; links that carry an href are passed over for the text
		// link, which also serves as guid; the two descriptions join with one space; an unparsable
		// pubDate is stored as written; feed_id is the 7 passed in.
		ArrayList<ContentValues> rows = new RssFeedParser(resolver, 7).parse(new ByteArrayInputStream(feed.getBytes(StandardCharsets.UTF_8)));
		assertEquals(1, rows.size());
		ContentValues v = rows.get(0);
		assertEquals("http://x/t.png", v.getAsString("thumb"));
		assertEquals("http://x/big.png", v.getAsString("media_link"));
		assertEquals("http://x/page", v.getAsString("link"));
		assertEquals("http://x/page", v.getAsString("guid"));
		assertEquals("one two", v.getAsString("summary"));
		assertEquals("not a date", v.getAsString("pubdate"));
		assertEquals(7L, (long) v.getAsLong("feed_id"));
	}

	@Test
	public void xmlBasesJoinOnlyRelativeLinks() throws Exception {
		String feed = "<rss><channel xml:base='https://site.org'>"
				+ "<item xml:base='news/'><link>a.html</link></item>"
				+ "<item xml:base='https://cdn.org/'><link>https://x/page</link>"
				+ "<media:content url='https://x/big.png' type='image/png'/></item>"
				+ "<item xml:base='https://cdn.org/'><link>b.html</link></item>"
				+ "</channel></rss>";
		// Bases stack: the channel base plus the item's relative base prefixes a.html; an absolute
		// link or media URL ignores any base; an item's absolute base replaces the channel's for
		// b.html.
		ArrayList<ContentValues> rows = new RssFeedParser(resolver, 7).parse(new ByteArrayInputStream(feed.getBytes(StandardCharsets.UTF_8)));
		assertEquals("https://site.org/news/a.html", rows.get(0).getAsString("link"));
		assertEquals("https://x/page", rows.get(1).getAsString("link"));
		assertEquals("https://x/big.png", rows.get(1).getAsString("media_link"));
		assertEquals("https://cdn.org/b.html", rows.get(2).getAsString("link"));
	}
}
