package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of mall activities and their total.
 */
public class ActivityListResult {
	String total;
	List items = new ArrayList();

	ActivityListResult(JSONObject jo) {
		total = jo.optString("total", null);
		JSONArray a = jo.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new ActivityItem(a.optJSONObject(i)));
	}

	public String getTotal() {
		return total;
	}

	public List getItems() {
		return items;
	}

	public List getList() {
		return items;
	}
}
