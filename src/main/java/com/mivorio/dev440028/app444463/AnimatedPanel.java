/*
 * Base for a panel whose layout a subclass supplies and fills in, and which show adds to a parent
 * view. With the UP or DOWN option and a network connection, the added view is scheduled to slide
 * out by its own height after twenty seconds, with a HideOnAnimationEnd listener attached. Other
 * options, or no connection, leave the view in place.
 */
package com.mivorio.dev440028.app444463;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AnimatedPanel {
	boolean shown = false;
	PanelHost host;
	
	protected void onAttach(Activity activity) {
	}
	
	protected abstract boolean isEnabled();
	protected abstract boolean populate(Activity activity, View view);
	protected abstract int getLayoutResId();
	
	protected void onStart(Activity activity) {
	}
	
	protected void onStop(Activity activity) {
	}
	
	private boolean animating = false;
	
	/**
	 * Returns true when a view was inflated and added, and false for a null activity or parent, a
	 * disabled panel or a failed inflate; options must not be null, since switching on a null enum
	 * throws.
	 */
	public boolean show(Activity activity, ViewGroup parent, AdLoadOptions options) {
		final boolean result;
		if (activity == null || parent == null) {
			result = false;
		} else {
			// inflate layout
			LayoutInflater layoutInflater = activity.getLayoutInflater();
			final int resId = getLayoutResId();
			View inflatedView = null;
			if (isEnabled() && layoutInflater != null) {
				inflatedView = layoutInflater.inflate(resId, null /* parent */);
				if (inflatedView != null) {
					populate(activity, inflatedView);
				}
			}
			
			if (inflatedView != null) {
				parent.addView(inflatedView);
				
				// slide the panel out of view after a delay
				switch (options) {
				case UP:
					if (NetworkCheck.isConnected(activity)) {
						Handler handler = new Handler();
	                    // A Y target of -1.0 relative to self moves the view up by its full
	                    // height; the DOWN case uses 1.0 to move it down by its height.
	                    Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f);
	                    a.setDuration(500L);
	                    a.setInterpolator(new AccelerateInterpolator(1.0f));
	                    a.setAnimationListener(new HideOnAnimationEnd(inflatedView));
	                    // The 500 ms accelerating slide starts 20000 ms later on the current
	                    // thread's looper, through a ViewAnimationStarter that holds the view only
	                    // weakly.
	                    handler.postDelayed(new ViewAnimationStarter(inflatedView, a), 20000L);
	                    // Returning here gives the same true that the path below would give.
	                    return true;
	                }
					break;
				case DOWN:
					if (NetworkCheck.isConnected(activity)) {
						Handler handler = new Handler();
	                    Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
	                    a.setDuration(500L);
	                    a.setInterpolator(new AccelerateInterpolator(1.0f));
	                    a.setAnimationListener(new HideOnAnimationEnd(inflatedView));
	                    handler.postDelayed(new ViewAnimationStarter(inflatedView, a), 20000L);
	                    return true;
	                }
					break;
				default:
					break;
				}
				result = true; // updated
			} else {
				result = false; // not updated
			}
		}
		return result;
	}
}
