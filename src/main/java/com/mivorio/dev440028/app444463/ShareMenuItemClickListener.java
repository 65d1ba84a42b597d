/*
 * Handles a click on a share menu item. It builds an intent for the item's id from the
 * IntentFactory for the provider's context and history file, and starts it. A null intent starts
 * nothing. The click is always reported as handled.
 */
package com.mivorio.dev440028.app444463;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
	final ShareActionProvider provider;
	
	private ShareMenuItemClickListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	ShareMenuItemClickListener(ShareActionProvider provider, byte marker) {
		this(provider);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Intent intent = IntentFactory.get(provider.context, provider.historyFileName).createIntent(item.getItemId());
		if (intent != null) {
			provider.context.startActivity(intent);
		}
		return true;
	}
}
