/*
 * Fills the list from a ListItemBackground adapter and, on a tap, hands ActivityLauncher the class
 * name and the title found at the tapped position.
 */
package com.mivorio.dev440028.app444463;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

/**
 * The launcher: lists the feed pages and opens the one tapped.
 */
public final class Activity000 extends SherlockListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ListItemBackground(this));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		ListItemBackground adapter = (ListItemBackground) getListAdapter();
		// The class-name array and the titles share indices, so one position picks both.
		ActivityLauncher.launchByName(this, adapter.getClassNamesArray(this)[position], (String) adapter.getItem(position));
	}
}
