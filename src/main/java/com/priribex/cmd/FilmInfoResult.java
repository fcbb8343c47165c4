package com.priribex.cmd;

import org.json.JSONObject;

/**
 * Reply of GET_FILM_INFO: the film with its actors and plot. It is also the FilmInfo that the
 * seat screen reads from the same reply.
 */
public class FilmInfoResult extends FilmInfo {
	String actor;
	String plot;

	FilmInfoResult(JSONObject jo) {
		super(jo);
		actor = jo.optString("actor", null);
		plot = jo.optString("plot", null);
	}

	public String getFilmName() {
		return filmName;
	}

	public String getActor() {
		return actor;
	}

	public String getPlot() {
		return plot;
	}
}
