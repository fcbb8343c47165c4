package com.priribex.vo;

import android.content.Context;

import com.unionpay.upomp.parcel.SharedPrefs;

/**
 * Typed access to the app's preferences; every value lives in SharedPrefs' "com.priribex" file,
 * so a value written here is read there and the other way round.
 */
public class PreferenceUtil {

	public static String getString(Context context, String key, String defaultValue) {
		return SharedPrefs.getValue(context, key, defaultValue);
	}

	public static float getFloat(Context context, String key, float defaultValue) {
		return SharedPrefs.getValue(context, key, defaultValue);
	}

	public static int getInt(Context context, String key, int defaultValue) {
		return SharedPrefs.getValue(context, key, defaultValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		return SharedPrefs.getValue(context, key, defaultValue);
	}

	public static void putString(Context context, String key, String value) {
		SharedPrefs.putValue(context, key, value);
	}

	public static void putInt(Context context, String key, int value) {
		SharedPrefs.putValue(context, key, value);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPrefs.putValue(context, key, value);
	}

	public static void putLong(Context context, String key, long value) {
		SharedPrefs.putValue(context, key, value);
	}
}
