package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_CINEMA_CARD_INFO: checks a cinema card before activation and returns its balance.
 */
public class CmdGetCinemaCardInfo implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetCinemaCardInfo(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetCinemaCardInfo(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "mobile", "cardno", "cardcode" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_CINEMA_CARD_INFO").put("params", array);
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
