package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cinemas of the user's district.
 */
public class DistrictCinemaGroup {
	List cinemas = new ArrayList();

	DistrictCinemaGroup(JSONObject jo) {
		JSONArray a = jo.optJSONArray("cinemas");
		for (int i = 0; a != null && i < a.length(); i++)
			cinemas.add(new DistrictCinema(a.optJSONObject(i)));
	}

	public List getCinemas() {
		return cinemas;
	}
}
