package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of BRAND_AROUND: code is the page count.
 */
public class BrandAroundResult {
	String code;
	List stores = new ArrayList();

	BrandAroundResult(JSONObject jo) {
		code = jo.optString("code", null);
		JSONArray a = jo.optJSONArray("stores");
		for (int i = 0; a != null && i < a.length(); i++)
			stores.add(new BrandStoreItem(a.optJSONObject(i)));
	}

	public String getCode() {
		return code;
	}

	public List getStores() {
		return stores;
	}
}
