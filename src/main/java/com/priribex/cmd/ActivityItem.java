package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One mall activity in a list.
 */
public class ActivityItem {
	String id;
	String type;
	String mallId;
	String mallName;
	String title;
	String date;
	String resid;
	String pubDate;
	String browseNum;
	String imgHit;
	String imgWid;
	String cnt;

	ActivityItem(JSONObject jo) {
		id = jo.optString("id", null);
		type = jo.optString("type", null);
		mallId = jo.optString("mallId", null);
		mallName = jo.optString("mallName", null);
		title = jo.optString("title", null);
		date = jo.optString("date", null);
		resid = jo.optString("resid", null);
		pubDate = jo.optString("pubDate", null);
		browseNum = jo.optString("browseNum", null);
		imgHit = jo.optString("imgHit", null);
		imgWid = jo.optString("imgWid", null);
		cnt = jo.optString("cnt", null);
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getMallId() {
		return mallId;
	}

	public String getMallName() {
		return mallName;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getResId() {
		return resid;
	}

	public String getResid() {
		return resid;
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getBrowseNum() {
		return browseNum;
	}

	public String getImgHit() {
		return imgHit;
	}

	public String getImgWid() {
		return imgWid;
	}

	public String getCnt() {
		return cnt;
	}
}
