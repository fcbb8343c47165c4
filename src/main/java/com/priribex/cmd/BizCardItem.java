package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One brand found by BRAND_BIZ_CARD_SEARCH.
 */
public class BizCardItem {
	String name;
	String resid;
	String spell;
	String ad;
	String contentFlag;
	String isAttention;

	BizCardItem(JSONObject jo) {
		name = jo.optString("name", null);
		resid = jo.optString("resid", null);
		spell = jo.optString("spell", null);
		ad = jo.optString("ad", null);
		contentFlag = jo.optString("contentFlag", null);
		isAttention = jo.optString("isAttention", null);
	}

	public String getName() {
		return name;
	}

	public String getResId() {
		return resid;
	}

	public String getSpell() {
		return spell;
	}

	public String getAd() {
		return ad;
	}

	public String getContentFlag() {
		return contentFlag;
	}

	public String getIsAttention() {
		return isAttention;
	}
}
