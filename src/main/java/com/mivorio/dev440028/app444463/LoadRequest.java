/*
 * Holds one icon request: the index to load, the callback to notify and its loader.
 */
package com.mivorio.dev440028.app444463;

final class LoadRequest {
	private LoadRequest(IconLoader loader) {
		owner = loader;
	}

	LoadRequest(IconLoader loader, byte unused) {
		this(loader);
	}
	
	public DrawableCallback callback;
	public int resId;
	final IconLoader owner;
}
