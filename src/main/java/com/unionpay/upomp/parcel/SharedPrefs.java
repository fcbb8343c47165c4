/*
 * Each putValue overload opens the same private preferences file, writes one typed value under the
 * key and commits it. Each getValue overload reads the key back with a default from the caller.
 * Java overload resolution picks the stored type from the argument's static type, so writes and
 * reads for one key must use the same type.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers that read and write single values in the private "com.priribex" preferences file.
 */
public class SharedPrefs
{
	public static void putValue(final Context context, final String key,
			final float value)
	{
		// 去保存数据
		final SharedPreferences sharedPreferences = context
				.getSharedPreferences("com.priribex",
						Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putFloat(key, value);
		// commit writes synchronously on the calling thread and returns a success flag that this
		// method does not pass on.
		editor.commit();
	}

	public static void putValue(final Context context, final String key,
			final int value)
	{
		final SharedPreferences sharedPreferences = context
				.getSharedPreferences("com.priribex",
						Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putInt(key, value);
		// An int written here must be read with the int getter; a float or long getter on the same
		// key throws ClassCastException.
		editor.commit();
	}

	public static void putValue(final Context context, final String key,
			final String value)
	{
		final SharedPreferences sharedPreferences = context
				.getSharedPreferences("com.priribex",
						Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putString(key, value);
		// A null value passed to putString removes the key, so a later read returns the caller's
		// default.
		editor.commit();
	}

	public static void putValue(final Context context, final String key,
			final boolean value)
	{
		final SharedPreferences sharedPreferences = context
				.getSharedPreferences("com.priribex",
						Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putBoolean(key, value);
		// Same synchronous commit as the other setters, for a boolean value.
		editor.commit();
	}

	public static void putValue(final Context context, final String key,
			final long value)
	{
		// Same effect as the other setters, written as one chained call. A literal such as 5L
		// selects this overload, not the int one.
		context.getSharedPreferences("com.priribex", Context.MODE_PRIVATE).edit()
				.putLong(key, value).commit();
	}

	public static float getValue(final Context context, final String key,
			final float defaultValue)
	{
		final SharedPreferences sharedPreferences = context
				.getSharedPreferences("com.priribex",
						Context.MODE_PRIVATE);

		// defaultValue is returned only when the key is absent; a key stored with another type
		// throws instead.
		return sharedPreferences.getFloat(key, defaultValue);
	}

	public static int getValue(final Context context, final String key,
			final int defaultValue)
	{
		final SharedPreferences sharedPreferences = context
				.getSharedPreferences("com.priribex",
						Context.MODE_PRIVATE);

		// Example: after putValue(ctx, k, 5), getValue(ctx, k, 0) returns 5. After putValue(ctx,
		// k, 5L), the same call throws ClassCastException because the stored value is a Long.
		return sharedPreferences.getInt(key, defaultValue);
	}

	public static String getValue(final Context context, final String key,
			final String defaultValue)
	{
		final SharedPreferences sharedPreferences = context
				.getSharedPreferences("com.priribex",
						Context.MODE_PRIVATE);

		// A null default makes a missing key come back as null, so callers passing null must
		// handle it.
		return sharedPreferences.getString(key, defaultValue);
	}

	public static boolean getValue(final Context context, final String key,
			final boolean defaultValue)
	{
		final SharedPreferences sharedPreferences = context
				.getSharedPreferences("com.priribex",
						Context.MODE_PRIVATE);

		// The boolean overload is chosen by a boolean literal default, for example getValue(ctx,
		// k, false).
		return sharedPreferences.getBoolean(key, defaultValue);
	}
}
