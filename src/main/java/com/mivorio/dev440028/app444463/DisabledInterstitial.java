/*
 * An interstitial panel that never appears: it is disabled, show and populate both return false,
 * and its layout resource is 0.
 */
package com.mivorio.dev440028.app444463;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledInterstitial extends AnimatedPanel {
	
	@Override
	protected boolean isEnabled() {
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup view, AdLoadOptions options) {
		return false;
	}
	
	@Override
	protected int getLayoutResId() {
		return 0;
	}
	
	@Override
	protected boolean populate(Activity activity, View layout) {
		return false;
	}
}
