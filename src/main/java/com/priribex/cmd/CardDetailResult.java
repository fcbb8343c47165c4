package com.priribex.cmd;

import org.json.JSONObject;

/**
 * Reply of GET_CARD_DETAIL2.
 */
public class CardDetailResult {
	String title;
	String detail;
	String expireDate;
	String code;
	String status;

	CardDetailResult(JSONObject jo) {
		title = jo.optString("title", null);
		detail = jo.optString("detail", null);
		expireDate = jo.optString("expireDate", null);
		code = jo.optString("code", null);
		status = jo.optString("status", null);
	}

	public String getTitle() {
		return title;
	}

	public String getDetail() {
		return detail;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public String getCode() {
		return code;
	}

	public String getStatus() {
		return status;
	}
}
