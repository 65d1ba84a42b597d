/*
 * PullToRefreshListView casts its inner list to this type to pass on the empty view.
 */
package com.mivorio.dev440028.app444463;

import android.view.View;

public interface EmptyViewHost {
	void setEmptyViewInternal(View emptyView);
}
