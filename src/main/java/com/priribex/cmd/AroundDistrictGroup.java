package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cinemas of one district around the user.
 */
public class AroundDistrictGroup {
	List cinemas = new ArrayList();

	AroundDistrictGroup(JSONObject jo) {
		JSONArray a = jo.optJSONArray("cinemas");
		for (int i = 0; a != null && i < a.length(); i++)
			cinemas.add(new AroundCinemaItem(a.optJSONObject(i)));
	}

	public List getCinemas() {
		return cinemas;
	}
}
