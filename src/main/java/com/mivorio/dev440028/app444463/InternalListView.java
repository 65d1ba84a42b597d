/*
 * Sends setEmptyView calls on this ListView to the owning pull-to-refresh view.
 * setEmptyViewInternal gives that owner access to ListView's own implementation.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements EmptyViewHost {
    final PullToRefreshListView owner;
    
    public InternalListView(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = pullToRefreshListView;
    }
    
    @Override
    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }
    
    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Overridden only to widen the protected superclass method to public.
        return super.getContextMenuInfo();
    }

    @Override
    public void setEmptyView(View emptyView) {
        owner.setEmptyView(emptyView);
    }
}
