/*
 * Queries one feed's entries in the provider's default newest-first order, which is also the order
 * of the page list. A ViewPager pages through them, with FragmentFactory building each fragment
 * from the cursor. Every page change moves the cursor to that entry and rebuilds the share intent.
 * It then invalidates the menu so the share item shows only when the entry has a link. The cursor
 * stays open until onDestroy.
 */
package com.mivorio.dev440028.app444463;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The reader: a page's entries in a ViewPager, in the order of its list, opened at the tapped one.
 * Its share item shares the entry shown.
 */
public final class RSSClassicContentActivity extends SherlockFragmentActivity implements ShareAvailability {
	/**
	 * Extra keys that RssPage fills when it opens the reader.
	 */
	static final String EXTRA_FEED_ID = "feed_id";
	static final String EXTRA_POSITION = "position";
	static final String EXTRA_LINK_ACTION = "link_action";

	LinkAction contentOptions;
	Cursor cursor;
	ViewPager pager;
	ShareActionProvider shareProvider;
	private String sharedLink = "";

	/**
	 * The entry's content, or its summary when the content is empty.
	 */
	static String getContent(Cursor cursor) {
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		return content == null || content.equals("") ? cursor.getString(cursor.getColumnIndexOrThrow("summary")) : content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content);
		Intent intent = getIntent();
		// valueOf throws when the extra is missing or unknown, so the sender must always include a
		// LinkAction name.
		contentOptions = LinkAction.valueOf(intent.getStringExtra(EXTRA_LINK_ACTION));
		// The same selection and default order as the page list, so the tapped position points to
		// the same entry here.
		cursor = getContentResolver().query(FeedUris.CONTENT_URI, null, "feed_id=?",
				new String[]{String.valueOf(intent.getLongExtra(EXTRA_FEED_ID, 0))}, null);
		shareProvider = new ShareActionProvider(this);
		shareProvider.shareAvailability = this;
		pager = (ViewPager) findViewById(R.id.content_pager);
		pager.setAdapter(new FragmentFactory(this, this, getSupportFragmentManager(), cursor));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				shareEntry(position);
			}
		});
		// For position 0 the pager is already there and reports no page change, so the share
		// intent is set directly.
		int position = intent.getIntExtra(EXTRA_POSITION, 0);
		pager.setCurrentItem(position);
		shareEntry(position);
	}

	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}

	/**
	 * Points the share intent at the entry at position: its title and link.
	 */
	void shareEntry(int position) {
		// This moves the shared cursor, so any other code reading it must reposition it first.
		cursor.moveToPosition(position);
		String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		sharedLink = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		shareProvider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + " " + sharedLink));
		// Rebuilding the menu makes onPrepareOptionsMenu check the share item's visibility again.
		supportInvalidateOptionsMenu();
	}

	@Override
	public boolean isAvailable() {
		// A null or empty link hides the share item.
		return sharedLink != null && !sharedLink.equals("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem share = menu.add(Menu.NONE, R.id.menu_share, Menu.NONE, R.string.share);
		share.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		share.setActionProvider(shareProvider);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Visibility is computed afresh on every menu invalidation.
		menu.findItem(R.id.menu_share).setVisible(new ShareProviderCheck(shareProvider, (byte) 0).isVisible());
		return true;
	}
}
