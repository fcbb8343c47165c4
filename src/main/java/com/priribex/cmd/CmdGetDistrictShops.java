package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_DISTRICT_SHOPS: the shops of a brand, by district.
 */
public class CmdGetDistrictShops implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetDistrictShops(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetDistrictShops(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "id" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_DISTRICT_SHOPS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new CmdDistributorList(new JSONObject(response)));
	}
}
