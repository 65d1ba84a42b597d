/*
 * Chooses a background for each row view that the parent adapter returns. Mode 0, or a zero count,
 * gives every row the default selector. When stretched is set, row 0 gets the stretched top style
 * and all other rows the stretched middle style. Otherwise each row gets a single, top, middle or
 * bottom shape according to its position.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class ListItemBackground extends ContextListAdapter {
    private int backgroundMode = 0;
    private int backgroundCount = 3;
    private int defaultBackground = R.drawable.dash_list_selector_holo_light_000;
    private int stretchedTopBackground = R.drawable.selector_panel_list_top_when_stretched_000;
    private int stretchedMiddleBackground = R.drawable.selector_panel_list_middle_when_stretched_000;
    private int singleBackground = R.drawable.selector_panel_list_single_000;
    private int topBackground = R.drawable.selector_panel_list_top_000;
    private int middleBackground = R.drawable.selector_panel_list_middle_000;
    private int bottomBackground = R.drawable.selector_panel_list_bottom_000;
    private boolean stretched;
    
    public ListItemBackground(Context context) {
        super(context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // A null view from the parent adapter is returned unchanged.
        if (v != null) {
            if (backgroundMode == 0 || backgroundCount == 0) {
                v.setBackgroundResource(defaultBackground);
            } else if (stretched) {
                if (position == 0) {
                    v.setBackgroundResource(stretchedTopBackground);
                } else {
                    v.setBackgroundResource(stretchedMiddleBackground);
                }
            } else {
                // For example, with three rows position 0 gets top, 1 gets middle and 2 gets
                // bottom; with one row, position 0 gets single.
                if (position == 0) {
                    if (super.getCount() == 1) {
                        v.setBackgroundResource(singleBackground);
                    } else {
                        v.setBackgroundResource(topBackground);
                    }
                } else {
                    if (position == super.getCount() - 1) {
                        v.setBackgroundResource(bottomBackground);
                    } else {
                        v.setBackgroundResource(middleBackground);
                    }
                }
            }
        }
        return v; 
    }
}
