package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One card of the pile.
 */
public class CardInfo {
	String id;
	String type;
	String title;
	String opacity;
	String cardNumber;

	CardInfo(JSONObject jo) {
		id = jo.optString("id", null);
		type = jo.optString("type", null);
		title = jo.optString("title", null);
		opacity = jo.optString("opacity", null);
		cardNumber = jo.optString("cardNumber", null);
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getOpacity() {
		return opacity;
	}

	public String getCardNumber() {
		return cardNumber;
	}
}
