/*
 * Starts an animation later on a weakly held view, and skips it if the view has been collected or
 * is GONE, so a delayed post does not keep the view alive.
 */
package com.mivorio.dev440028.app444463;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewAnimationStarter implements Runnable {
	public ViewAnimationStarter(View view, Animation anim) {
		viewRef = new WeakReference<View>(view);
		animation = anim;
	}

	private final WeakReference viewRef;
	private final Animation animation;

	@Override
	public final void run() {
		final View view = (View) viewRef.get();
		if (view != null && animation != null && view.getVisibility() != View.GONE) {
			view.startAnimation(animation);
		}
	}
}
