/*
 * Runnable form of startActivity, so a launch can be passed to code that takes a task, such as
 * AdManager.run.
 */
package com.mivorio.dev440028.app444463;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the intent from the activity when run.
 */
final class LaunchTask implements Runnable {
	final Activity activity;
	final Intent intent;

	LaunchTask(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public final void run() {
		activity.startActivity(intent);
	}
}
