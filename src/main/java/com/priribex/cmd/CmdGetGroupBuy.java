package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_GROUP_BUY: the filter tags of a mall channel (type GROUP or GUIDE).
 */
public class CmdGetGroupBuy implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetGroupBuy(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetGroupBuy(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "type" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_GROUP_BUY").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new CmdFilterResults(new JSONObject(response)));
	}
}
