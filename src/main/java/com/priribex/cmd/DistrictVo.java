package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One district of a city.
 */
public class DistrictVo {
	String id;
	String name;

	DistrictVo(JSONObject jo) {
		id = jo.optString("id", null);
		name = jo.optString("name", null);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
