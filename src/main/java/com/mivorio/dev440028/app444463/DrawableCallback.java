/*
 * Receives a drawable when an icon load is delivered.
 */
package com.mivorio.dev440028.app444463;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	void onDrawableLoaded(Drawable drawable);
}
