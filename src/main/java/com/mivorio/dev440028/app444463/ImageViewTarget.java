/*
 * Sets a loaded drawable on an ImageView held through a SoftReference, but only while the view's
 * tag is still the Integer id given at creation. The tag is then cleared, so a reused view tagged
 * with another id is left alone.
 */
package com.mivorio.dev440028.app444463;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements DrawableCallback {
	public ImageViewTarget(ImageView view, int id) {
		viewRef = new SoftReference<ImageView>(view);
		tag = id;
	}
	
	private final SoftReference viewRef;
	private final int tag;

	@Override
	public final void onDrawableLoaded(Drawable drawable) {
		ImageView view = (ImageView) viewRef.get();
		
		if (view == null) {
			return;
		}
		
		Object curTag = view.getTag();
		if (curTag != null && curTag instanceof Integer && ((Integer) curTag).intValue() == tag) {
			view.setTag(null);
			view.setImageDrawable(drawable);
		}
	}
}
