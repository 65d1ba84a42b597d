/*
 * Drains the owner's queue of icon requests. Each request is served from the cache when possible;
 * otherwise it is loaded from the owner's icon TypedArray, cached, and its delivery posted to the
 * owner's handler. If the weakly held array was collected, it is rebuilt through reload; if the
 * context is gone, the request is dropped.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoadWorker implements Runnable {
	private IconLoadWorker(IconLoader iconLoader) {
		owner = iconLoader;
	}

	IconLoadWorker(IconLoader iconLoader, byte unused) {
		this(iconLoader);
	}
	
	final IconLoader owner;
	
	@Override
	public final void run() {
		synchronized (this) {
			while (owner.pending.size() > 0) {
				LoadRequest request = (LoadRequest) owner.pending.remove(0);
				if (request == null) {
					continue;
				}
				
				// check the cache, maybe the requested drawable has been loaded in the mean time
				if (owner.cache.contains(request.resId)) {
					Drawable cached = owner.cache.get(request.resId);
					if (cached != null) {
						owner.handler.post(new DeliverCached(this, request));
						continue;
					}
				}
				
				Context ctx = null;
				if (owner.contextRef != null) {
					ctx = (Context) owner.contextRef.get();
				}
				
				TypedArray icons = null;
				if (owner.iconsRef != null) {
					icons = (TypedArray) owner.iconsRef.get();
				}
				if (icons == null && ctx != null) {
					owner.reload(ctx.getResources());
					if (owner.iconsRef != null) {
						icons = (TypedArray) owner.iconsRef.get();
					}
				}
				// Requests are dropped, not requeued, when no context or icon array is available.
				if (ctx == null || icons == null) {
					continue;
				}
				
				// The index must fall inside the array: with 12 icons, resId 12 is skipped
				// silently, and a missing resource is swallowed.
				if (request != null && request.resId >= 0 && request.resId < 16777215 && request.resId < icons.length()) {
					try {
						Drawable drw = icons.getDrawable(request.resId);
						if (drw != null) {
							owner.cache.put(request.resId, drw);
							owner.handler.post(new DeliverDrawable(this, request, drw));
						}
					} catch (Resources.NotFoundException ignored) {
					}
				}
			}
		}
	}
}
