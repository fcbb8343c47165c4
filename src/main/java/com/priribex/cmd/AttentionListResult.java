package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of followable malls and shops.
 */
public class AttentionListResult {
	String curPage;
	List items = new ArrayList();

	AttentionListResult(JSONObject jo) {
		curPage = jo.optString("curPage", null);
		JSONArray a = jo.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new AttentionItem(a.optJSONObject(i)));
	}

	public String getCurPage() {
		return curPage;
	}

	public List getItems() {
		return items;
	}

	public List getList() {
		return items;
	}
}
