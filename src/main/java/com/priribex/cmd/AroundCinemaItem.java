package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One cinema around the user.
 */
public class AroundCinemaItem {
	String cId;
	String cName;
	String addr;
	String lon;
	String lat;
	String isCoupon;
	String isSeat;
	String price;

	AroundCinemaItem(JSONObject jo) {
		cId = jo.optString("cId", null);
		cName = jo.optString("cName", null);
		addr = jo.optString("addr", null);
		lon = jo.optString("lon", null);
		lat = jo.optString("lat", null);
		isCoupon = jo.optString("isCoupon", null);
		isSeat = jo.optString("isSeat", null);
		price = jo.optString("price", null);
	}

	public String getCinemaId() {
		return cId;
	}

	public String getCinemaName() {
		return cName;
	}

	public String getName() {
		return cName;
	}

	public String getAddress() {
		return addr;
	}

	public String getCinemaAddr() {
		return addr;
	}

	public String getLon() {
		return lon;
	}

	public String getLat() {
		return lat;
	}

	public String getIsCoupon() {
		return isCoupon;
	}

	public String getCouponFlag() {
		return isCoupon;
	}

	public String getIsSeat() {
		return isSeat;
	}

	public String getSeatFlag() {
		return isSeat;
	}

	public String getPrice() {
		return price;
	}
}
