/*
 * Page for feed 65501 that loads each entry's link in the reader and lists entries with
 * thumbnails.
 */
package com.mivorio.dev440028.app444463;

public final class Rss65501 extends RssPage {
	public Rss65501() {
		super(65501, R.string.rss_65501_url, LinkAction.OPEN_LINK_IN_APP, true);
	}

	@Override
	HeaderScrollCallback createRefreshCallback() {
		return new Rss65501Callback(this);
	}
}
