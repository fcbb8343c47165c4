package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of CINEMA_LIST.
 */
public class AroundCinemasResult {
	List groups = new ArrayList();

	AroundCinemasResult(JSONObject jo) {
		JSONArray a = jo.optJSONArray("groups");
		for (int i = 0; a != null && i < a.length(); i++)
			groups.add(new AroundDistrictGroup(a.optJSONObject(i)));
	}

	public List getGroups() {
		return groups;
	}

	public List getDistricts() {
		return groups;
	}
}
