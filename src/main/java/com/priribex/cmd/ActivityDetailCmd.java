package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ACTIVITY_DETAIL: one mall activity with the shop that holds it.
 */
public class ActivityDetailCmd implements Command {
	Map params;
	CmdCallback callback;

	public ActivityDetailCmd(CmdCallback callback) {
		this(null, callback);
	}

	public ActivityDetailCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "id" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "ACTIVITY_DETAIL").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new ActivityDetailResult(new JSONObject(response)));
	}
}
