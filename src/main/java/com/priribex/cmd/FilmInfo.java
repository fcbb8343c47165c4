package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One film as the seat screen shows it; FilmInfoResult adds the cast and plot.
 */
public class FilmInfo {
	String filmName;
	String director;
	String type;
	String runtime;
	String language;
	String logo;
	String firstTime;

	FilmInfo(JSONObject jo) {
		filmName = jo.optString("filmName", null);
		director = jo.optString("director", null);
		type = jo.optString("type", null);
		runtime = jo.optString("runtime", null);
		language = jo.optString("language", null);
		logo = jo.optString("logo", null);
		firstTime = jo.optString("firstTime", null);
	}

	public String getName() {
		return filmName;
	}

	public String getDirector() {
		return director;
	}

	public String getType() {
		return type;
	}

	public String getRuntime() {
		return runtime;
	}

	public String getLanguage() {
		return language;
	}

	public String getLogo() {
		return logo;
	}

	public String getFirstTime() {
		return firstTime;
	}
}
