/*
 * Stores and looks up drawables keyed by an int icon index.
 */
package com.mivorio.dev440028.app444463;

import android.graphics.drawable.Drawable;

public interface DrawableCache {
	Drawable get(int drawableId);
	void put(int drawableId, Drawable drawable);
	boolean contains(int drawableId);
}
