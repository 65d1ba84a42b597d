/*
 * An animation listener that sets the given SlidingPanel to GONE when the animation ends. It holds
 * the panel directly, so the panel stays reachable as long as this listener is.
 */
package com.mivorio.dev440028.app444463;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelOnAnimationEnd implements Animation.AnimationListener {
	
	final SlidingPanel panel;
	
	HidePanelOnAnimationEnd(SlidingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		panel.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
