/*
 * Base for the feed pages: each subclass fixes a feed id, the string resource holding its URL, how
 * taps open entries and whether rows show thumbnails. The page queries the provider for its feed.
 * On first open with nothing stored, or on a forced refresh, it starts RssService with the URL and
 * a ResultReceiver. When the service reports back, the pull-to-refresh header closes.
 */
package com.mivorio.dev440028.app444463;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * A feed page: its stored entries in a pull-to-refresh list, newest first. A tap opens the entry
 * as linkAction says.
 */
public abstract class RssPage extends SherlockActivity implements AdapterView.OnItemClickListener {
	final long feedId;
	final int urlResId;
	final LinkAction linkAction;
	final boolean thumbnails;
	PullToRefreshListView pullToRefresh;
	Cursor cursor;

	/**
	 * Package-private, so only subclasses in this package can construct a page.
	 */
	RssPage(long feedId, int urlResId, LinkAction linkAction, boolean thumbnails) {
		this.feedId = feedId;
		this.urlResId = urlResId;
		this.linkAction = linkAction;
		this.thumbnails = thumbnails;
	}

	abstract HeaderScrollCallback createRefreshCallback();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_page);
		getSupportActionBar().setDisplayHomeAsUpEnabled(new HomeAsUpHelper().shouldUseHomeAsUp(this, "none"));
		pullToRefresh = (PullToRefreshListView) findViewById(R.id.rss_list);
		// The subclass supplies the callback that runs when a pull is released.
		pullToRefresh.setOnRefreshListener(createRefreshCallback());
		ListView list = pullToRefresh.refreshableView;
		// The provider's default newest-first order, which the reader repeats so that positions
		// match.
		cursor = getContentResolver().query(FeedUris.CONTENT_URI, null, "feed_id=?", new String[]{String.valueOf(feedId)}, null);
		// Thumbnail pages use the thumbnail row layout.
		list.setAdapter(thumbnails ? new RssEntryAdapter(this, cursor, list, R.layout.rss_entry_thumb_row, (byte) 0)
				: new RssEntryAdapter(this, cursor, list, R.layout.rss_entry_row));
		// Set on the inner ListView directly rather than through
		// PullToRefreshListView.setEmptyView.
		list.setEmptyView(findViewById(R.id.rss_empty));
		list.setOnItemClickListener(this);
		// Not forced, so a page that already has stored entries opens without a network load.
		refreshFeed(false);
	}

	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}

	/**
	 * Starts the feed's load when forced or when the page has no entries.
	 */
	public final void refreshFeed(boolean force) {
		// Any stored row for this feed skips an unforced load: 0 rows starts one, 12 rows does
		// not.
		if (!force && cursor.getCount() > 0) {
			return;
		}
		// The Handler is built on the UI thread, so the result arrives there and may touch the
		// header view.
		ResultReceiver loadEnded = new ResultReceiver(new Handler()) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				// Any result code ends the refreshing state, whether the load succeeded or not.
				pullToRefresh.onRefreshComplete();
			}
		};
		startService(new Intent(this, RssService.class).putExtra(RssService.EXTRA_FEED_ID, feedId)
				.putExtra(RssService.EXTRA_URL, getString(urlResId)).putExtra(RssService.EXTRA_RECEIVER, loadEnded));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (linkAction == LinkAction.OPEN_LINK_IN_BROWSER) {
			// The list position is used directly as the cursor row.
			cursor.moveToPosition(position);
			ExternalLinkOpener.openLink(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
		} else {
			// The reader gets the feed id and the position, not the entry itself, and queries the
			// same rows again.
			ActivityLauncher.launch(this, new Intent(this, RSSClassicContentActivity.class)
					.putExtra(RSSClassicContentActivity.EXTRA_FEED_ID, feedId)
					.putExtra(RSSClassicContentActivity.EXTRA_POSITION, position)
					.putExtra(RSSClassicContentActivity.EXTRA_LINK_ACTION, linkAction.name()));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != android.R.id.home) {
			return super.onOptionsItemSelected(item);
		}
		// CLEAR_TOP returns to an existing parent instance instead of stacking a new one on top.
		startActivity(new Intent().setClassName(this, ActionBarCompat.getUpTarget(this)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
		return true;
	}
}
