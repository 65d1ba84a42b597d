/*
 * An animation listener that sets a view to GONE once the animation ends. It holds the view only
 * through a weak reference, so the view can still be collected while an animation runs. If the
 * view is gone by then, the end event does nothing.
 */
package com.mivorio.dev440028.app444463;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
	
	final WeakReference viewRef;
	final int hiddenVisibility;
	
	public HideOnAnimationEnd(View view) {
		viewRef = new WeakReference<View>(view);
		hiddenVisibility = View.GONE;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		View view = (View) viewRef.get();
		if(view != null) {
			view.setVisibility(hiddenVisibility);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
