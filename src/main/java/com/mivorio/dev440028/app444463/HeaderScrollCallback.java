/*
 * Declares one callback, onRefreshComplete, with no parameters, for implementers to handle.
 */
package com.mivorio.dev440028.app444463;

public interface HeaderScrollCallback {
	void onRefreshComplete();
}
