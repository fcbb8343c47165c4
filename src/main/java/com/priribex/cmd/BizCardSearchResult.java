package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of BRAND_BIZ_CARD_SEARCH.
 */
public class BizCardSearchResult {
	String total;
	List items = new ArrayList();

	BizCardSearchResult(JSONObject jo) {
		total = jo.optString("total", null);
		JSONArray a = jo.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new BizCardItem(a.optJSONObject(i)));
	}

	public String getTotal() {
		return total;
	}

	public List getItems() {
		return items;
	}
}
