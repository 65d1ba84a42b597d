/*
 * Passes a completed header refresh on to the owner's refreshFeed with true.
 */
package com.mivorio.dev440028.app444463;

final class Rss65501Callback implements HeaderScrollCallback {
	final Rss65501 owner;
	
	Rss65501Callback(Rss65501 owner) {
		this.owner = owner;
	}

	@Override
	public void onRefreshComplete() {
		owner.refreshFeed(true);
	}
}
