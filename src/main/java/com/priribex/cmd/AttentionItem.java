package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One mall or shop in an attention list.
 */
public class AttentionItem {
	String id;
	String name;
	String type;
	String ad;
	String resid;
	String contentFlag;
	String contentFlag2;
	String isAttention;

	AttentionItem(JSONObject jo) {
		id = jo.optString("id", null);
		name = jo.optString("name", null);
		type = jo.optString("type", null);
		ad = jo.optString("ad", null);
		resid = jo.optString("resid", null);
		contentFlag = jo.optString("contentFlag", null);
		contentFlag2 = jo.optString("contentFlag2", null);
		isAttention = jo.optString("isAttention", null);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getAd() {
		return ad;
	}

	public String getResId() {
		return resid;
	}

	public String getContentFlag() {
		return contentFlag;
	}

	public String getContentFlag2() {
		return contentFlag2;
	}

	public String getIsAttention() {
		return isAttention;
	}
}
