package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_MALL_INFO: the floors of a mall.
 */
public class CmdGetMallInfo implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetMallInfo(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetMallInfo(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "id" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_MALL_INFO").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new CmdGetFloorListResults(new JSONObject(response)));
	}
}
