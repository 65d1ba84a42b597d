/*
 * Backs DrawableCache with Picasso's LruCache of bitmaps, keyed by the id's decimal string.
 * Drawables are turned into bitmaps on put and wrapped in a new BitmapDrawable on get, using the
 * resources of a weakly held context.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {
	public LruDrawableCache(Context context) {
		lruCache = new LruCache(context);
		contextRef = new WeakReference(context);
	}
	
	private final LruCache lruCache;
	private WeakReference contextRef = null;
	
	@Override
	public final Drawable get(int drawableId) {
		Bitmap bmp = lruCache.get(Integer.toString(drawableId));
		Resources rsrc = null;
		if (contextRef != null) {
			Context ctx = (Context) contextRef.get();
			if (ctx != null) {
				rsrc = ctx.getResources();
			}
		}
		
		// Returns null both on a miss and when the context has been collected; each hit builds a
		// new BitmapDrawable over the stored bitmap.
		return (bmp != null && rsrc != null ? new BitmapDrawable(rsrc, bmp) : null);
	}

	@Override
	public final void put(int drawableId, Drawable drawable) {
		// convert Drawable to a Bitmap, that can be cached by Picasso LruCache
		Bitmap bmp = null;
		if (drawable instanceof BitmapDrawable) {
			bmp = ((BitmapDrawable) drawable).getBitmap();
		} else {
			// Other drawables are rendered onto a new ARGB_8888 bitmap at their intrinsic size,
			// and a size of zero or less becomes 1 pixel.
			int w = drawable.getIntrinsicWidth();
			if (w <= 0) {
				w = 1;
			}
			int h = drawable.getIntrinsicHeight();
			if (h <= 0) {
				h = 1;
			}
			bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		if (bmp != null) {
			lruCache.set(Integer.toString(drawableId), bmp);
		}
	}

	@Override
	public final boolean contains(int drawableId) {
		// contains can be true while get returns null, once the context is gone.
		return (lruCache.get(Integer.toString(drawableId)) != null);
	}
}
