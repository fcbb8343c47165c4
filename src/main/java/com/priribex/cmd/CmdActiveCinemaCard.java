package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ACTIVE_CINEMA_CARD: activates a cinema card and returns its balance.
 */
public class CmdActiveCinemaCard implements Command {
	Map params;
	CmdCallback callback;

	public CmdActiveCinemaCard(CmdCallback callback) {
		this(null, callback);
	}

	public CmdActiveCinemaCard(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "mobile", "cardno", "cardcode" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "ACTIVE_CINEMA_CARD").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		String code;
		String message;
		String accountBalance;

		Results(JSONObject jo) {
			code = jo.optString("code", null);
			message = jo.optString("message", null);
			accountBalance = jo.optString("accountBalance", null);
		}

		public String getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public String getAccountBalance() {
			return accountBalance;
		}
	}
}
