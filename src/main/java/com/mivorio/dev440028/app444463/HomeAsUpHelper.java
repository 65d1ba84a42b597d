/*
 * Decides whether to use home-as-up and caches the answer per instance. The answer is true unless
 * the attribute is "none" and the activity has no up target.
 */
package com.mivorio.dev440028.app444463;

import android.app.Activity;

public final class HomeAsUpHelper {
	
	private boolean homeAsUpChecked;
	private boolean homeAsUpEnabled;
	
	public final boolean shouldUseHomeAsUp(Activity activity, String navigateUpAttribute) {
		
		// Later calls return the cached value even if they pass a different activity or attribute.
		if(!homeAsUpChecked) {
			homeAsUpEnabled = !"none".equals(navigateUpAttribute) || ActionBarCompat.getUpTarget(activity) != null;
			homeAsUpChecked = true;
		}
		
		return homeAsUpEnabled;
	}
}
