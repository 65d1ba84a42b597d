/*
 * Answers every Html image request with the adapter's shared placeholder drawable, ignoring the
 * source string.
 */
package com.mivorio.dev440028.app444463;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
    @Override
    public Drawable getDrawable(String s) {
        return RssEntryAdapter.placeholderDrawable;
    }
}
