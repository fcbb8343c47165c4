package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of GET_BRAND_CATEGORIES: each category as a map of its reply keys (id, name, and its
 * sub-categories and brands as arrays).
 */
public class CmdCategoryResult {
	List categories = new ArrayList();

	CmdCategoryResult(JSONObject jo) {
		JSONArray a = jo.optJSONArray("categories");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			HashMap category = new HashMap();
			for (Iterator keys = o.keys(); keys.hasNext();) {
				String key = (String) keys.next();
				category.put(key, o.opt(key));
			}
			categories.add(category);
		}
	}

	public List getCategories() {
		return categories;
	}
}
