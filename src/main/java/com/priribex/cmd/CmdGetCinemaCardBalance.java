package com.priribex.cmd;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_CINEMA_CARD_BALANCE: the balance of the user's cinema card.
 */
public class CmdGetCinemaCardBalance implements Command {
	CmdCallback callback;

	public CmdGetCinemaCardBalance(CmdCallback callback) {
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		return new JSONObject().put("cmd", "GET_CINEMA_CARD_BALANCE").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		String balance;

		Results(JSONObject jo) {
			balance = jo.optString("balance", null);
		}

		public String getBalance() {
			return balance;
		}
	}
}
