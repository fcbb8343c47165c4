package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FILM_CINEMA: the cinemas of the user's district that show a film.
 */
public class FilmCinemaCmd implements Command {
	Map params;
	CmdCallback callback;

	public FilmCinemaCmd(CmdCallback callback) {
		this(null, callback);
	}

	public FilmCinemaCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "filmId", "couponFlag" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "FILM_CINEMA").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new FilmDistrictCinemasResult(new JSONObject(response)));
	}
}
