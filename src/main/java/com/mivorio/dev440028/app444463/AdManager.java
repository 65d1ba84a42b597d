/*
 * Counts launches in AppFlags and runs each task at once on the caller's thread; run never reads
 * its activity argument.
 */
package com.mivorio.dev440028.app444463;

import android.app.Activity;

/**
 * Stand-in for the ad service: this build's panels are the Disabled* ones, so no interstitial
 * ever shows before a launch and run() runs the task at once.
 */
public final class AdManager {
	/**
	 * Counts the launch.
	 */
	public static void prepare() {
		AppFlags.launchCount++;
	}

	public static void run(Activity activity, Runnable task) {
		task.run();
	}
}
