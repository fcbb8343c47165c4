package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of GET_GROUP_BUY: the filter tags.
 */
public class CmdFilterResults {
	List items = new ArrayList();

	CmdFilterResults(JSONObject jo) {
		JSONArray a = jo.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new CmdFilterItem(a.optJSONObject(i)));
	}

	public List getItems() {
		return items;
	}
}
