/*
 * The URI that the pages and the reader query and that FeedProvider notifies on change.
 */
package com.mivorio.dev440028.app444463;

import android.net.Uri;

public final class FeedUris {
	/**
	 * The entries of FeedProvider; an entry's URI appends its _id.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev440028.app444463.feeds/entries");
}
