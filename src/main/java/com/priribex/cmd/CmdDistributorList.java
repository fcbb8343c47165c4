package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of GET_DISTRICT_SHOPS: its "distributors", the shops grouped by district.
 */
public class CmdDistributorList {
	List items = new ArrayList();

	CmdDistributorList(JSONObject jo) {
		JSONArray a = jo.optJSONArray("distributors");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new CmdDistributorItem(a.optJSONObject(i)));
	}

	public List getItems() {
		return items;
	}

	public List getDistributors() {
		return items;
	}
}
