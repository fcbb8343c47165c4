package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of GET_AROUND_BRANCH_SHOPS.
 */
public class BranchShopsResults {
	List items = new ArrayList();

	BranchShopsResults(JSONObject jo) {
		JSONArray a = jo.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new BranchShopItem(a.optJSONObject(i)));
	}

	public List getItems() {
		return items;
	}
}
