package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cinemas of one district.
 */
public class AreaCinemasEntry {
	String distName;
	List cinemas = new ArrayList();

	AreaCinemasEntry(JSONObject jo) {
		distName = jo.optString("distName", null);
		JSONArray a = jo.optJSONArray("cinemas");
		for (int i = 0; a != null && i < a.length(); i++)
			cinemas.add(new CinemaInfo(a.optJSONObject(i)));
	}

	public String getDistName() {
		return distName;
	}

	public List getCinemas() {
		return cinemas;
	}
}
