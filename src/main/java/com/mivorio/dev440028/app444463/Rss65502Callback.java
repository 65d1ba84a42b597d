/*
 * When a header refresh completes, calls refreshFeed(true) on the owning Rss65502.
 */
package com.mivorio.dev440028.app444463;

final class Rss65502Callback implements HeaderScrollCallback {
	final Rss65502 owner;
	
	Rss65502Callback(Rss65502 owner) {
		this.owner = owner;
	}

	@Override
	public void onRefreshComplete() {
		owner.refreshFeed(true);
	}
}
