package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One floor of a mall.
 */
public class FloorInfo {
	String id;
	String code;
	String name;

	FloorInfo(JSONObject jo) {
		id = jo.optString("id", null);
		code = jo.optString("code", null);
		name = jo.optString("name", null);
	}

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
