/*
 * Starts a screen either from a given Intent or from a class name resolved inside the caller's
 * package, each time calling AdManager.prepare and then passing a LaunchTask to AdManager.run. A
 * named class that is not an Activity is instantiated instead, and each of its declared methods
 * called runIntent is invoked with the activity.
 */
package com.mivorio.dev440028.app444463;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {
	
	public static void launch(Activity context, Intent intent) {
		AdManager.prepare();
		AdManager.run(context, new LaunchTask(context, intent));
	}
	
	public static void launchByName(Activity activity, String activityName, String pageName) {
		// Package com.x with name Main gives com.x.Main; if that class is missing or cannot be
		// created, the catches below turn the call into a no-op.
		String qualifiedName = activity.getPackageName() + '.' + activityName;
		try {
			Class<Activity> activityClass = Activity.class;
			Class<?> targetClass = Class.forName(qualifiedName);
			if (activityClass.isAssignableFrom(targetClass)) {
				Class<? extends Activity> activitySubclass = targetClass.asSubclass(activityClass);
				Intent intent = new Intent(activity, activitySubclass);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AdManager.prepare();
				AdManager.run(activity, new LaunchTask(activity, intent));
			} else {
				Object target = targetClass.newInstance();
				Class<?> clazz = target.getClass();
				Method[] methods = clazz.getDeclaredMethods();
				int count = methods.length;
				for (int n = 0; n < count; n++) {
					Method method = methods[n];
					if (method.getName().equals("runIntent")) {
						try {
							method.invoke(target, activity);
						} catch (InvocationTargetException ignored) {
						}
					}
				}
			}
		} catch (ClassNotFoundException ignored) {
		} catch (IllegalAccessException ignored) {
		} catch (InstantiationException ignored) {
		}
	}
	
}
