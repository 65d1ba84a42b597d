/*
 * Parcel creator for AudioItem that ignores the parcel's contents and always builds a fresh item.
 */
package com.mivorio.dev440028.app444463;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {
	@Override
	public final AudioItem createFromParcel(Parcel source) {
		return new AudioItem((byte) 0);
	}

	@Override
	public final AudioItem[] newArray(int size) {
		return new AudioItem[size];
	}
}
