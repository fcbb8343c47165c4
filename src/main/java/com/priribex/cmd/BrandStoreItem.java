package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One store in BRAND_AROUND.
 */
public class BrandStoreItem {
	String id;
	String name;
	String resid;
	String distance;
	String tag;
	String cost;
	String contentFlag2;
	String address;
	String lat;
	String lon;
	String storeNum;
	String vbiz;

	BrandStoreItem(JSONObject jo) {
		id = jo.optString("id", null);
		name = jo.optString("name", null);
		resid = jo.optString("resid", null);
		distance = jo.optString("distance", null);
		tag = jo.optString("tag", null);
		cost = jo.optString("cost", null);
		contentFlag2 = jo.optString("contentFlag2", null);
		address = jo.optString("address", null);
		lat = jo.optString("lat", null);
		lon = jo.optString("lon", null);
		storeNum = jo.optString("storeNum", null);
		vbiz = jo.optString("vbiz", null);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getResId() {
		return resid;
	}

	public String getDistance() {
		return distance;
	}

	public String getTag() {
		return tag;
	}

	public String getCost() {
		return cost;
	}

	public String getContentFlag2() {
		return contentFlag2;
	}

	public String getAddress() {
		return address;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public String getStoreNum() {
		return storeNum;
	}

	public String getVbiz() {
		return vbiz;
	}
}
