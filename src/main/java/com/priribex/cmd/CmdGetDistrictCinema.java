package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_DISTRICT_CINEMA: the cinema of a mall.
 */
public class CmdGetDistrictCinema implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetDistrictCinema(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetDistrictCinema(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "cId" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_DISTRICT_CINEMA").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new DistrictCinemaResults(new JSONObject(response)));
	}
}
