package com.priribex.cmd;

import org.json.JSONObject;

/**
 * The shop or mall that holds an activity.
 */
public class ActivityDetailInfo {
	String id;
	String type;
	String name;
	String logo;
	String address;
	String flagValue;
	String lon;
	String lat;

	ActivityDetailInfo(JSONObject jo) {
		id = jo.optString("id", null);
		type = jo.optString("type", null);
		name = jo.optString("name", null);
		logo = jo.optString("logo", null);
		address = jo.optString("address", null);
		flagValue = jo.optString("flagValue", null);
		lon = jo.optString("lon", null);
		lat = jo.optString("lat", null);
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getAddress() {
		return address;
	}

	public String getFlagValue() {
		return flagValue;
	}

	public String getLon() {
		return lon;
	}

	public String getLat() {
		return lat;
	}
}
