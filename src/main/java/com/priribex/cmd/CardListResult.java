package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of CARD_LIST.
 */
public class CardListResult {
	List items = new ArrayList();

	CardListResult(JSONObject jo) {
		JSONArray a = jo.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new CardItem(a.optJSONObject(i)));
	}

	public List getItems() {
		return items;
	}
}
