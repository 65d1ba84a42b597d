/*
 * Caches one row's child views and the id of the entry the row currently shows, so rebinding skips
 * view lookups.
 */
package com.mivorio.dev440028.app444463;

import android.widget.ImageView;
import android.widget.TextView;

public final class EntryViewHolder {
    TextView titleView = null;
    TextView descriptionView = null;
    TextView dateView = null;
    ImageView thumbnailView = null;
    int entryId = 0;

    protected EntryViewHolder() {}
}
