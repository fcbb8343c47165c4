package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of GET_CHILD_DESTINATION_LIST.
 */
public class ChildDestinationListResult {
	String totalPage;
	List items = new ArrayList();

	ChildDestinationListResult(JSONObject jo) {
		totalPage = jo.optString("totalPage", null);
		JSONArray a = jo.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new ChildDestinationItem(a.optJSONObject(i)));
	}

	public String getTotalPage() {
		return totalPage;
	}

	public List getItems() {
		return items;
	}
}
