/*
 * Share targets live in the IntentFactory fetched by context and history file name; setShareIntent
 * hands that factory the intent, and onPrepareSubMenu reads its targets list each time the
 * sub-menu opens.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * A share item's sub-menu: one item per activity that takes the share intent, whose id is the
 * target's index in IntentFactory.
 */
public final class ShareActionProvider extends ActionProvider {
	final Context context;
	String historyFileName = "share_history.xml";
	ShareAvailability shareAvailability;

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	public void setShareIntent(Intent intent) {
		IntentFactory.get(context, historyFileName).setIntent(intent);
	}

	@Override
	public View onCreateActionView() {
		// Returning no action view lets the item show as a plain entry that opens the sub-menu.
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// Cleared and rebuilt on each opening so the items follow the factory's current targets.
		subMenu.clear();
		IntentFactory factory = IntentFactory.get(context, historyFileName);
		PackageManager pm = context.getPackageManager();
		for (int i = 0; i < factory.targets.size(); i++) {
			ResolveInfo target = factory.targets.get(i);
			// The order is also i, so the items keep the order of factory.targets.
			subMenu.add(0, i, i, target.loadLabel(pm)).setIcon(target.loadIcon(pm))
					.setOnMenuItemClickListener(new ShareMenuItemClickListener(this, (byte) 0));
		}
	}
}
