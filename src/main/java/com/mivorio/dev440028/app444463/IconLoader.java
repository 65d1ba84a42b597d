/*
 * Holds the shared state for icon loading: a cache, a list of pending requests, a handler for
 * deliveries, and weak references to the context and to the TypedArray read from
 * R.array.activity_000_icons. The handler is bound to the looper of the constructing thread, and
 * the constructor does not start the worker thread.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {
	final Handler handler = new Handler();
	final IconLoadWorker worker = new IconLoadWorker(this, (byte) 0);
	final DrawableCache cache;
	final ArrayList pending;
	WeakReference contextRef = null;
	WeakReference iconsRef = null;
	private int iconsResId = 0;
	Thread workerThread = new Thread(worker);
	
	IconLoader(DrawableCache drwCache, Context ctx) {
		cache = drwCache;
		pending = new ArrayList();
		
		iconsResId = R.array.activity_000_icons;
		contextRef = new WeakReference(ctx);
		Resources resources = ctx.getResources();
		if (resources != null) {
			iconsRef = new WeakReference(resources.obtainTypedArray(iconsResId));
		}
	}
	
	/**
	 * Recycles the array if it is still reachable and clears the reference, so later reads see
	 * null until reload.
	 */
	public void recycle() {
		if (iconsRef != null) {
			TypedArray arr = (TypedArray) iconsRef.get();
			if (arr != null) {
				arr.recycle();
			}
			iconsRef = null;
		}
	}
	
	/**
	 * The old array is recycled before a fresh one is obtained from the given resources.
	 */
	public void reload(Resources resources) {
		recycle();
		if (resources != null) {
			iconsRef = new WeakReference(resources.obtainTypedArray(iconsResId));
		}
	}
}
