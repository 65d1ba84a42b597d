/*
 * Posted to the loader's handler, it passes a freshly loaded drawable to the request's callback,
 * skipping requests that have none.
 */
package com.mivorio.dev440028.app444463;

import android.graphics.drawable.Drawable;

final class DeliverDrawable implements Runnable {
	DeliverDrawable(IconLoadWorker w, LoadRequest r, Drawable d) {
		loader = w;
		request = r;
		drawable = d;
	}
	
	final IconLoadWorker loader;
	final LoadRequest request;
	final Drawable drawable;

	@Override
	public final void run() {
		if (request.callback != null) {
			request.callback.onDrawableLoaded(drawable);
		}
	}
}
