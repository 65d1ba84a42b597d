/*
 * Builds a reader page only from its arguments, so the system can recreate it after destroying it.
 * The content is rendered as HTML with the entry link as base URL; for OPEN_LINK_IN_APP the link
 * itself is loaded instead. ContentWebViewClient receives this fragment, and both loading
 * callbacks show the progress view only while pageLoading is true.
 */
package com.mivorio.dev440028.app444463;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One entry of the reader: its title, date and a WebView with its content, or with its link for
 * OPEN_LINK_IN_APP. A progress indicator shows while the page loads.
 */
public final class RSSContentFragment extends Fragment {
	/**
	 * Read by both loading callbacks to decide whether the progress view shows.
	 */
	boolean pageLoading;
	private View progress;

	/**
	 * The LinkAction travels as its name and is read back with valueOf.
	 */
	static RSSContentFragment newInstance(String title, String link, String content, String date, LinkAction contentOptions) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("link", link);
		args.putString("content", content);
		args.putString("date", date);
		args.putString("content_options", contentOptions.name());
		RSSContentFragment fragment = new RSSContentFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.rss_content_page, container, false);
		((TextView) view.findViewById(R.id.content_title)).setText(Html.fromHtml(args.getString("title")));
		((TextView) view.findViewById(R.id.content_date)).setText(args.getString("date"));
		progress = view.findViewById(R.id.content_progress);
		WebView web = (WebView) view.findViewById(R.id.content_web);
		web.setWebViewClient(new ContentWebViewClient(this, (byte) 0));
		String link = args.getString("link");
		if (LinkAction.valueOf(args.getString("content_options")) == LinkAction.OPEN_LINK_IN_APP) {
			web.loadUrl(link);
		} else {
			// The link as base URL makes relative paths in the content resolve against the entry's
			// page.
			web.loadDataWithBaseURL(link, args.getString("content"), "text/html", "utf-8", null);
		}
		return view;
	}

	void onLoadingStarted() {
		progress.setVisibility(pageLoading ? View.VISIBLE : View.GONE);
	}

	void onLoadingFinished() {
		progress.setVisibility(pageLoading ? View.VISIBLE : View.GONE);
	}
}
