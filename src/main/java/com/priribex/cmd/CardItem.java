package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One card of the card package.
 */
public class CardItem {
	String cardId;
	String resid;

	CardItem(JSONObject jo) {
		cardId = jo.optString("cardId", null);
		resid = jo.optString("resid", null);
	}

	public String getCardId() {
		return cardId;
	}

	public String getResId() {
		return resid;
	}
}
