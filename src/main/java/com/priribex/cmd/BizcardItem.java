package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One news entry of a brand.
 */
public class BizcardItem {
	String id;
	String type;
	String ownerId;
	String ownerType;
	String name;
	String title;
	String date;
	String pubDate;
	String resid;
	String browseNum;
	String couponNum;
	String imgHit;
	String imgWid;

	BizcardItem(JSONObject jo) {
		id = jo.optString("id", null);
		type = jo.optString("type", null);
		ownerId = jo.optString("ownerId", null);
		ownerType = jo.optString("ownerType", null);
		name = jo.optString("name", null);
		title = jo.optString("title", null);
		date = jo.optString("date", null);
		pubDate = jo.optString("pubDate", null);
		resid = jo.optString("resid", null);
		browseNum = jo.optString("browseNum", null);
		couponNum = jo.optString("couponNum", null);
		imgHit = jo.optString("imgHit", null);
		imgWid = jo.optString("imgWid", null);
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getOwnerType() {
		return ownerType;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getResId() {
		return resid;
	}

	public String getBrowseNum() {
		return browseNum;
	}

	public String getCouponNum() {
		return couponNum;
	}

	public String getImgHit() {
		return imgHit;
	}

	public String getImgWid() {
		return imgWid;
	}
}
