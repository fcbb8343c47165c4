package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CARD_FAVORITE: removes a card, coupon, activity, product or credit-card offer from the user's favourites (the one id given); ret "0" done.
 */
public class CardFavoriteCmd implements Command {
	Map params;
	CmdCallback callback;

	public CardFavoriteCmd(CmdCallback callback) {
		this(null, callback);
	}

	public CardFavoriteCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "pid", "cardid", "cid", "xid", "ccid" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "CARD_FAVORITE").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		String ret;
		String info;

		Results(JSONObject jo) {
			ret = jo.optString("ret", null);
			info = jo.optString("info", null);
		}

		public String getRet() {
			return ret;
		}

		public String getInfo() {
			return info;
		}
	}
}
