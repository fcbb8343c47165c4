package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_FILM_INFO: one film.
 */
public class CmdGetFilmInfo implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetFilmInfo(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetFilmInfo(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "filmId" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_FILM_INFO").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new FilmInfoResult(new JSONObject(response)));
	}
}
