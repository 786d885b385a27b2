/*
 * Keeps a shared static list of activities so that one call can close every open screen.
 */
package com.torletia.salehelper.dialog;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities. Each screen adds itself in onCreate; a non-empty list means the app is
 * running.
 */
public class ActivityStack {

	/**
	 * Public and mutable: screens add themselves by calling add on this list directly.
	 */
	public static List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Removes the activity from the list and finishes it.
	 */
	public static void removeActivity(Activity activity) {
		// Removing the activity first keeps the list from holding one that is already finishing.
		activities.remove(activity);
		activity.finish();
	}

	/**
	 * Finishes every listed activity and empties the list.
	 */
	public static void exitApp(Context context) {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
