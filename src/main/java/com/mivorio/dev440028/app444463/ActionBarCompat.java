/*
 * Looks up the manifest's parent activity name so RssPage can build the intent behind its up
 * button.
 */
package com.mivorio.dev440028.app444463;

import android.app.Activity;
import android.support.v4.app.NavUtils;

public final class ActionBarCompat {
	/**
	 * The class name of the parent that the manifest names for the activity, or null.
	 */
	public static String getUpTarget(Activity activity) {
		return NavUtils.getParentActivityName(activity);
	}
}
