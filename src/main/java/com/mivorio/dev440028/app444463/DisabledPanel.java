/*
 * A panel that never shows: show is overridden to return false at once, so nothing is inflated or
 * added, and the other hooks report a disabled panel with no layout.
 */
package com.mivorio.dev440028.app444463;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledPanel extends AnimatedPanel {
	@Override
	protected final boolean isEnabled() {
		return false;
	}

	@Override
	protected final boolean populate(Activity activity, View view) {
		return false;
	}

	@Override
	protected final int getLayoutResId() {
		return 0;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup parent,
			AdLoadOptions options) {
		return false;
	}
}
