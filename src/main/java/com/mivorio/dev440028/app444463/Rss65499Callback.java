/*
 * When a header refresh completes, calls refreshFeed(true) on the owning Rss65499.
 */
package com.mivorio.dev440028.app444463;

final class Rss65499Callback implements HeaderScrollCallback {
	final Rss65499 owner;
	
	Rss65499Callback(Rss65499 owner) {
		this.owner = owner;
	}

	@Override
	public void onRefreshComplete() {
		owner.refreshFeed(true);
	}
}
