package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One filter tag.
 */
public class CmdFilterItem {
	String id;
	String name;

	CmdFilterItem(JSONObject jo) {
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
