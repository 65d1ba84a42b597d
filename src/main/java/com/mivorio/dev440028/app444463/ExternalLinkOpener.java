/*
 * Hands a URL to whichever app handles an ACTION_VIEW intent; RssPage uses it for pages that open
 * entries in the browser.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ExternalLinkOpener {
	/**
	 * Opens the URL in the browser. ActivityNotFoundException goes to the caller.
	 */
	public static void openLink(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
