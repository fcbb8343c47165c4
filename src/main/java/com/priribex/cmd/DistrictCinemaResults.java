package com.priribex.cmd;

import org.json.JSONObject;

/**
 * Reply of GET_DISTRICT_CINEMA.
 */
public class DistrictCinemaResults {
	String title;
	String name;
	String couponFlag;
	String seatFlag;
	String priceFlag;
	String lat;
	String lon;

	DistrictCinemaResults(JSONObject jo) {
		title = jo.optString("title", null);
		name = jo.optString("name", null);
		couponFlag = jo.optString("couponFlag", null);
		seatFlag = jo.optString("seatFlag", null);
		priceFlag = jo.optString("priceFlag", null);
		lat = jo.optString("lat", null);
		lon = jo.optString("lon", null);
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getCouponFlag() {
		return couponFlag;
	}

	public String getSeatFlag() {
		return seatFlag;
	}

	public String getPriceFlag() {
		return priceFlag;
	}

	public String getLatitude() {
		return lat;
	}

	public String getLongitude() {
		return lon;
	}
}
