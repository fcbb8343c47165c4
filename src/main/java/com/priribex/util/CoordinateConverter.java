package com.priribex.util;

import android.content.Context;

import com.unionpay.upomp.parcel.SharedPrefs;

/**
 * Moves a GPS position onto the map's grid by adding the offset that the start-up stores from the
 * backend's GET_OFFSET reply ("offsetLon"/"offsetLat"; no offset while none is stored).
 */
public class CoordinateConverter {

	private static double offset(Context context, String key) {
		String value = SharedPrefs.getValue(context, key, null);
		return value == null ? 0 : Double.parseDouble(value);
	}

	public static double convertLongitude(double lon, Context context) {
		return lon + offset(context, "offsetLon");
	}

	public static double convertLatitude(double lat, Context context) {
		return lat + offset(context, "offsetLat");
	}

	public static float convertLongitude(float lon, Context context) {
		return (float) convertLongitude((double) lon, context);
	}

	public static float convertLatitude(float lat, Context context) {
		return (float) convertLatitude((double) lat, context);
	}

	public static float convertLon(float lon, Context context) { return convertLongitude(lon, context); }
	public static float convertLat(float lat, Context context) { return convertLatitude(lat, context); }
	public static float offsetLongitude(float lon, Context context) { return convertLongitude(lon, context); }
	public static float offsetLatitude(float lat, Context context) { return convertLatitude(lat, context); }
}
