package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_AROUND_BRANCH_SHOPS: the branch shops of a brand around a point.
 */
public class CmdGetAroundBranchShops implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetAroundBranchShops(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetAroundBranchShops(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "lon", "lat", "id" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_AROUND_BRANCH_SHOPS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new BranchShopsResults(new JSONObject(response)));
	}
}
