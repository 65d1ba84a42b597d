/*
 * Parcelable with no state: describeContents reports no file descriptors, writeToParcel writes
 * nothing, and CREATOR is an AudioItemCreator.
 */
package com.mivorio.dev440028.app444463;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no fields, so nothing is written to or read from the parcel.
 */
final class AudioItem implements Parcelable {
	public static final Parcelable.Creator<AudioItem> CREATOR = new AudioItemCreator();

	AudioItem(byte unused) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
