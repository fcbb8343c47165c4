package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_CINEMA_DATES: the days a film shows at a cinema, with the screenings of each.
 */
public class CmdGetCinemaDates implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetCinemaDates(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetCinemaDates(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "cId", "filmId", "limitCP" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_CINEMA_DATES").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new CmdGetSeatDates(new JSONObject(response)));
	}
}
