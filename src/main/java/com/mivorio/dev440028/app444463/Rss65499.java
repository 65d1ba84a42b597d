/*
 * Page for feed 65499 that opens entries in the reader and lists them with thumbnails.
 */
package com.mivorio.dev440028.app444463;

public final class Rss65499 extends RssPage {
	public Rss65499() {
		super(65499, R.string.rss_65499_url, LinkAction.SHOW_RSS_CONTENT, true);
	}

	@Override
	HeaderScrollCallback createRefreshCallback() {
		return new Rss65499Callback(this);
	}
}
