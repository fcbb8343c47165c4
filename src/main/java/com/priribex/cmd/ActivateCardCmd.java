package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ACTIVATE_CARD: activates a movie card from its number and code, for the given mobile.
 */
public class ActivateCardCmd implements Command {
	Map params;
	CmdCallback callback;

	public ActivateCardCmd(CmdCallback callback) {
		this(null, callback);
	}

	public ActivateCardCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "mobile", "cardno", "cardcode" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "ACTIVATE_CARD").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new ActivateCardResult(new JSONObject(response)));
	}
}
