package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of BRAND_LIST: each brand as a map of its reply keys (id, name, resid, ...).
 */
public class BrandListResult {
	List brands = new ArrayList();

	BrandListResult(JSONObject jo) {
		JSONArray a = jo.optJSONArray("brands");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			HashMap brand = new HashMap();
			for (Iterator keys = o.keys(); keys.hasNext();) {
				String key = (String) keys.next();
				brand.put(key, o.opt(key));
			}
			brands.add(brand);
		}
	}

	public List getBrands() {
		return brands;
	}
}
