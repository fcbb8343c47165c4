/*
 * Wrappers that would write tagged warning, info and error lines to the Android log. Each call is
 * guarded by comparing two different constant letters, which is false, so no line is written.
 */
package com.unionpay.upomp.parcel;

import android.util.Log;

public class Logger {
	
	private static final String TAG = "portal";
	
	public static void logWarning(String module, String message) {
		if ("N".equalsIgnoreCase("Y")) {
			Log.w("portal","[" + module + "] " + message);
		}
	}
	
	public static void logInfo(String module, String message) {
		if ("N".equalsIgnoreCase("Y")) {
			Log.i(TAG, "[" + module + "] " + message);
		}
	}
	
	public static void logError(String msg, Exception e) {
		if ("N".equalsIgnoreCase("Y")) {
			Log.e(TAG, e.toString(), e);
		}
	}
}
