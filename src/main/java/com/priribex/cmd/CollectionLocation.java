package com.priribex.cmd;

import org.json.JSONObject;

/**
 * Where a collected thing is.
 */
public class CollectionLocation {
	String name;
	String lon;
	String lat;

	CollectionLocation(JSONObject jo) {
		name = jo.optString("name", null);
		lon = jo.optString("lon", null);
		lat = jo.optString("lat", null);
	}

	public String getName() {
		return name;
	}

	public String getLon() {
		return lon;
	}

	public String getLat() {
		return lat;
	}
}
