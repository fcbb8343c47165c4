package com.priribex.manager;

import android.content.Context;
import android.util.Log;

/**
 * What the user does (e.g. "switch-city"); counting it is an outside analytics service, so the
 * events are only logged.
 */
public class EventTracker {

	public static void onEvent(String event, Context context) {
		Log.i("EventTracker", event);
	}

	public static void trackEvent(String event, Context context) { onEvent(event, context); }
}
