package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_CINEMA_FILM_INFO: the description of a film.
 */
public class CmdGetCinemaFilmInfo implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetCinemaFilmInfo(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetCinemaFilmInfo(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "filmId" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_CINEMA_FILM_INFO").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		String filmInfo;

		Results(JSONObject jo) {
			filmInfo = jo.optString("filmInfo", null);
		}

		public String getFilmInfo() {
			return filmInfo;
		}
	}
}
