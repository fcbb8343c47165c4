package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_CINEMA_ENTRY: the cinema entry of a mall's home page.
 */
public class CmdGetCinemaEntry implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetCinemaEntry(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetCinemaEntry(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "id" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_CINEMA_ENTRY").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new CinemaEntryResults(new JSONObject(response)));
	}
}
