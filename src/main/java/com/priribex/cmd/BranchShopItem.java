package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One branch shop.
 */
public class BranchShopItem {
	String id;
	String name;
	String address;
	String resid;
	String cost;
	String distance;
	String lon;
	String lat;
	String contentFlag;
	String tag;

	BranchShopItem(JSONObject jo) {
		id = jo.optString("id", null);
		name = jo.optString("name", null);
		address = jo.optString("address", null);
		resid = jo.optString("resid", null);
		cost = jo.optString("cost", null);
		distance = jo.optString("distance", null);
		lon = jo.optString("lon", null);
		lat = jo.optString("lat", null);
		contentFlag = jo.optString("contentFlag", null);
		tag = jo.optString("tag", null);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getResid() {
		return resid;
	}

	public String getCost() {
		return cost;
	}

	public String getDistance() {
		return distance;
	}

	public String getLon() {
		return lon;
	}

	public String getLat() {
		return lat;
	}

	public String getContentFlag() {
		return contentFlag;
	}

	public String getTag() {
		return tag;
	}
}
