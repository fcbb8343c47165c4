package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of FILM_CINEMA_LIST.
 */
public class AreaCinemasResult {
	String filmName;
	List areas = new ArrayList();

	AreaCinemasResult(JSONObject jo) {
		filmName = jo.optString("filmName", null);
		JSONArray a = jo.optJSONArray("areas");
		for (int i = 0; a != null && i < a.length(); i++)
			areas.add(new AreaCinemasEntry(a.optJSONObject(i)));
	}

	public String getFilmName() {
		return filmName;
	}

	public List getAreas() {
		return areas;
	}
}
