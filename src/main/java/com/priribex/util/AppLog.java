package com.priribex.util;

import android.util.Log;

/**
 * The app's log lines under the caller's tag.
 */
public class AppLog {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg) { debug(tag, msg); }
	public static void log(String tag, String msg) { debug(tag, msg); }

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, Exception e) {
		Log.e(tag, e.getMessage(), e);
	}
}
