package com.priribex.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens that quitting the app closes (MyUtil.quitApp).
 */
public class ActivityRegistry {

	private static final ActivityRegistry instance = new ActivityRegistry();
	private static final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityRegistry getInstance() {
		return instance;
	}

	public static synchronized void register(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static void add(Activity activity) { register(activity); }
	public static void addActivity(Activity activity) { register(activity); }

	public static synchronized void unregister(Activity activity) {
		activities.remove(activity);
	}

	public static void remove(Activity activity) { unregister(activity); }

	public static synchronized void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
