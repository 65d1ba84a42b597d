/*
 * Page for feed 65498 that opens entries in the reader and lists them without thumbnails.
 */
package com.mivorio.dev440028.app444463;

public final class Rss65498 extends RssPage {
	public Rss65498() {
		super(65498, R.string.rss_65498_url, LinkAction.SHOW_RSS_CONTENT, false);
	}

	@Override
	HeaderScrollCallback createRefreshCallback() {
		return new Rss65498Callback(this);
	}
}
