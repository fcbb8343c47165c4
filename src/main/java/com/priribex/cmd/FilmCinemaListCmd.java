package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FILM_CINEMA_LIST: the cinemas of the other districts that show a film.
 */
public class FilmCinemaListCmd implements Command {
	Map params;
	CmdCallback callback;

	public FilmCinemaListCmd(CmdCallback callback) {
		this(null, callback);
	}

	public FilmCinemaListCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "filmId", "couponFlag" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "FILM_CINEMA_LIST").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new AreaCinemasResult(new JSONObject(response)));
	}
}
