/*
 * Page for feed 65502 that opens entry links in the browser and lists entries without thumbnails.
 */
package com.mivorio.dev440028.app444463;

public final class Rss65502 extends RssPage {
	public Rss65502() {
		super(65502, R.string.rss_65502_url, LinkAction.OPEN_LINK_IN_BROWSER, false);
	}

	@Override
	HeaderScrollCallback createRefreshCallback() {
		return new Rss65502Callback(this);
	}
}
