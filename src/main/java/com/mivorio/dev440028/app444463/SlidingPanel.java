/*
 * slideOut runs a translate animation whose listener hides the panel when it ends;
 * onSaveInstanceState and onRestoreInstanceState carry the visibility through SavedState, which
 * the creator rebuilds from a parcel.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A panel that slides out through its bottom edge and ends GONE. Whether it shows is kept across
 * save and restore.
 */
public final class SlidingPanel extends FrameLayout {
	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void slideOut() {
		// Y moves from 0 to 1.0 of the panel's own height while X stays put, so the panel ends
		// exactly one height below where it began.
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
		a.setDuration(500L);
		a.setAnimationListener(new HidePanelOnAnimationEnd(this));
		startAnimation(a);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		// INVISIBLE also counts as not shown, so it comes back as GONE.
		state.shown = getVisibility() == View.VISIBLE;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Assumes the state came from onSaveInstanceState; any other Parcelable fails the cast.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		setVisibility(saved.shown ? View.VISIBLE : View.GONE);
	}

	static final class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SlidingPanelSavedStateCreator();
		boolean shown;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel source, byte unused) {
			super(source);
			// Reads the flag after the super state, in the same order writeToParcel writes it; any
			// nonzero value means shown.
			shown = source.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(shown ? 1 : 0);
		}
	}
}
