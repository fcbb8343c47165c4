package com.priribex.cmd;

import org.json.JSONObject;

/**
 * Reply of ACTIVITY_DETAIL.
 */
public class ActivityDetailResult {
	String title;
	String time;
	String content;
	String image;
	String extraInfo;
	String collectFlag;
	String praiseFlag;
	ActivityDetailInfo shopInfo;

	ActivityDetailResult(JSONObject jo) {
		title = jo.optString("title", null);
		time = jo.optString("time", null);
		content = jo.optString("content", null);
		image = jo.optString("image", null);
		extraInfo = jo.optString("extraInfo", null);
		collectFlag = jo.optString("collectFlag", null);
		praiseFlag = jo.optString("praiseFlag", null);
		JSONObject o = jo.optJSONObject("shopInfo");
		if (o != null)
			shopInfo = new ActivityDetailInfo(o);
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getImage() {
		return image;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getCollectFlag() {
		return collectFlag;
	}

	public String getPraiseFlag() {
		return praiseFlag;
	}

	public ActivityDetailInfo getShopInfo() {
		return shopInfo;
	}
}
