/*
 * Handles WebView page events and link clicks for a content fragment. Page start and finish set
 * the fragment's pageLoading flag and then call its matching loading callback. Clicked URLs are
 * sent to the dialer, to a view intent, or to the external link opener, depending on their scheme
 * and hit-test result. When no handler succeeds, the URL is loaded in this same WebView instead.
 */
package com.mivorio.dev440028.app444463;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ContentWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;
    private ContentWebViewClient(RSSContentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte parameter only selects this constructor; its value is never read.
     */
    ContentWebViewClient(RSSContentFragment fragment, byte ignored) {
        this(fragment);
    }
    
	@Override
	public void onPageFinished(WebView view, String url) {
		fragment.pageLoading = false;
		fragment.onLoadingFinished();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		fragment.pageLoading = true;
		fragment.onLoadingStarted();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// tel: links open the dialer; if starting the activity throws, the link loads in this
		// WebView instead.
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			try {
				fragment.startActivity(intent);
			} catch (Exception e) {
				view.loadUrl(url);
			}
		} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				fragment.startActivity(intent);
			} catch (Exception e) {
				view.loadUrl(url);
			}
		} else {
			// With no hit-test result, or with UNKNOWN_TYPE, the URL always stays in this WebView
			// rather than going to the external opener.
			WebView.HitTestResult hr = view.getHitTestResult();
			if (hr == null || hr.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
				view.loadUrl(url);
			} else {
	            try {
	                if (URLUtil.isAssetUrl(url)) {
	                    view.loadUrl(url);
	                } else {
	                    try {
	                        ExternalLinkOpener.openLink(view.getContext(), url);
	                    } catch (ActivityNotFoundException e) {
	                        view.loadUrl(url);
	                    }
	                }
	            } catch (Exception e) {
	                view.loadUrl(url);
	            }
			}
		}
        // Returning true tells WebView the app handled the URL, so every branch loads or
        // dispatches it itself.
        return true;
    }

}
