/*
 * Runs on the IntentService worker thread, one intent at a time: it opens the feed URL, lets
 * RssFeedParser turn the stream into rows for the feed id, and bulk-inserts them under
 * FeedUris.CONTENT_URI.
 */
package com.mivorio.dev440028.app444463;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads one page's feed: downloads its URL, parses it and stores its entries. A failure leaves the
 * stored entries as they were and shows a toast. Either way the receiver hears that the load
 * ended.
 */
public final class RssService extends IntentService {
	static final String EXTRA_FEED_ID = "feed_id";
	static final String EXTRA_URL = "url";
	static final String EXTRA_RECEIVER = "receiver";

	public RssService() {
		super("RssService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		long feedId = intent.getLongExtra(EXTRA_FEED_ID, 0);
		try {
			// A missing URL extra or any open, read or parse error lands in the catch, so
			// bulkInsert is skipped and the stored rows stay as they were.
			InputStream in = new URL(intent.getStringExtra(EXTRA_URL)).openStream();
			ArrayList<ContentValues> rows;
			try {
				rows = new RssFeedParser(getContentResolver(), feedId).parse(in);
			} finally {
				in.close();
			}
			getContentResolver().bulkInsert(FeedUris.CONTENT_URI, rows.toArray(new ContentValues[rows.size()]));
		} catch (Exception e) {
			// The toast is posted to the main looper because this method runs off the main thread.
			new Handler(Looper.getMainLooper()).post(new ToastMessageRunnable(this, getString(R.string.rss_load_failed)));
		}
		// Reached on success and failure alike; the result code is always 0 with no bundle, so the
		// receiver learns only that the load ended.
		ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
		if (receiver != null) {
			receiver.send(0, null);
		}
	}
}
