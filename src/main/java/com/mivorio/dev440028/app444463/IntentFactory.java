/*
 * Keeps one instance per history file name for the life of the process. Each instance remembers a
 * share intent and the activities resolved for it, and builds an intent aimed at one of those
 * activities by index. createIntent returns null until setIntent has run.
 */
package com.mivorio.dev440028.app444463;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The share targets of one history file name: the activities that take its share intent.
 */
final class IntentFactory {
	private static final HashMap<String, IntentFactory> factories = new HashMap<String, IntentFactory>();

	private Context context;
	private Intent intent;
	List<ResolveInfo> targets = new ArrayList<ResolveInfo>();

	/**
	 * Synchronized on the class, so two callers passing the same name always get one shared
	 * instance.
	 */
	static synchronized IntentFactory get(Context context, String historyFileName) {
		IntentFactory factory = factories.get(historyFileName);
		if (factory == null) {
			factory = new IntentFactory();
			factories.put(historyFileName, factory);
		}
		// Replaced on every lookup with the application context, so a cached instance keeps no
		// activity alive.
		factory.context = context.getApplicationContext();
		return factory;
	}

	void setIntent(Intent intent) {
		this.intent = intent;
		// Targets are resolved once here; apps installed or removed later show up only after the
		// next setIntent.
		targets = context.getPackageManager().queryIntentActivities(intent, 0);
	}

	/**
	 * The share intent aimed at target index, or null when there is no such target.
	 */
	Intent createIntent(int index) {
		if (intent == null || index < 0 || index >= targets.size()) {
			return null;
		}
		ActivityInfo target = targets.get(index).activityInfo;
		// The base intent is copied, so the stored intent never gains a component.
		return new Intent(intent).setComponent(new ComponentName(target.packageName, target.name));
	}
}
