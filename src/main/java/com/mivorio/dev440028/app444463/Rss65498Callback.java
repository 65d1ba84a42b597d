/*
 * Passes the end of a header refresh to the owner's refreshFeed with true.
 */
package com.mivorio.dev440028.app444463;

final class Rss65498Callback implements HeaderScrollCallback {
	final Rss65498 owner;
	
	Rss65498Callback(Rss65498 owner) {
		this.owner = owner;
	}

	@Override
	public void onRefreshComplete() {
		owner.refreshFeed(true);
	}
}
