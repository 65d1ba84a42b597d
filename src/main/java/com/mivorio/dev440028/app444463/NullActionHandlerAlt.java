/*
 * Provides a disabled AnimatedPanel with layout resource 0. Its show and populate always return
 * false and change nothing.
 */
package com.mivorio.dev440028.app444463;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullActionHandlerAlt extends AnimatedPanel {
    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }
    
    @Override
    public boolean show(Activity activity, ViewGroup contentRoot, AdLoadOptions options) {
        return false;
    }

    @Override
    protected boolean populate(Activity activity, View panel) {
        return false;
    }
}
