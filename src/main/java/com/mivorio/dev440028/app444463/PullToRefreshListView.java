/*
 * Its inner view is an InternalListView that carries the standard list id, and it is ready to pull
 * only when the first row sits at its top edge.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A pull-to-refresh list; its empty view is set on the inner list.
 */
public final class PullToRefreshListView extends PullToRefreshBase<ListView> {
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		InternalListView list = new InternalListView(this, context, null);
		// The standard list id is what list-based code looks up by id.
		list.setId(android.R.id.list);
		return list;
	}

	@Override
	protected boolean isReadyForPull() {
		View first = refreshableView.getChildAt(0);
		// An empty list has no child and counts as ready; a first row scrolled partly up has a
		// negative top and does not.
		return refreshableView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
	}

	public void setEmptyView(View emptyView) {
		((EmptyViewHost) refreshableView).setEmptyViewInternal(emptyView);
	}
}
