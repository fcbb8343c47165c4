package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of FILM_CINEMA.
 */
public class FilmDistrictCinemasResult {
	String filmName;
	List groups = new ArrayList();

	FilmDistrictCinemasResult(JSONObject jo) {
		filmName = jo.optString("filmName", null);
		JSONArray a = jo.optJSONArray("groups");
		for (int i = 0; a != null && i < a.length(); i++)
			groups.add(new DistrictCinemaGroup(a.optJSONObject(i)));
	}

	public String getFilmName() {
		return filmName;
	}

	public List getGroups() {
		return groups;
	}

	public List getDistrictGroups() {
		return groups;
	}
}
