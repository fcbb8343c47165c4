package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CINEMA_LIST: the cinemas around a point that show a film, grouped by district.
 */
public class CinemaListCommand implements Command {
	Map params;
	CmdCallback callback;

	public CinemaListCommand(CmdCallback callback) {
		this(null, callback);
	}

	public CinemaListCommand(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "lon", "lat", "filmId", "couponFlag" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "CINEMA_LIST").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new AroundCinemasResult(new JSONObject(response)));
	}
}
