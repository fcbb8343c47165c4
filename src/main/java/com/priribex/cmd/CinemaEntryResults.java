package com.priribex.cmd;

import org.json.JSONObject;

/**
 * Reply of GET_CINEMA_ENTRY.
 */
public class CinemaEntryResults {
	String name;
	String title;
	String resid;

	CinemaEntryResults(JSONObject jo) {
		name = jo.optString("name", null);
		title = jo.optString("title", null);
		resid = jo.optString("resid", null);
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getResid() {
		return resid;
	}
}
