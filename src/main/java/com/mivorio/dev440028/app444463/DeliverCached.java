/*
 * Posted to the loader's handler, it rereads the cache when it runs and passes the request's
 * drawable to its callback when both exist.
 */
package com.mivorio.dev440028.app444463;

import android.graphics.drawable.Drawable;

final class DeliverCached implements Runnable {
	DeliverCached(IconLoadWorker w, LoadRequest r) {
		loader = w;
		request = r;
	}
	
	final IconLoadWorker loader;
	final LoadRequest request;

	@Override
	public final void run() {
		if (request.callback != null) {
			Drawable drawable = loader.owner.cache.get(request.resId);
			if (drawable != null) {
				request.callback.onDrawableLoaded(drawable);
			}
		}
	}
}
