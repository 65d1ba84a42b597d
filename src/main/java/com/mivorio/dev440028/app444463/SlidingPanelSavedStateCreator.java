/*
 * A Parcelable creator that rebuilds SlidingPanel.SavedState from a parcel and allocates typed
 * SavedState arrays for unparceling.
 */
package com.mivorio.dev440028.app444463;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelSavedStateCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return new SlidingPanel.SavedState(source, (byte) 0);
	}

	@Override
	public Object[] newArray(int size) {
		return new SlidingPanel.SavedState[size];
	}
}
