package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of COLLECTION_LIST.
 */
public class CollectionListResult {
	List items = new ArrayList();

	CollectionListResult(JSONObject jo) {
		JSONArray a = jo.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new CollectionItem(a.optJSONObject(i)));
	}

	public List getItems() {
		return items;
	}
}
