package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_STORE_COUPONS: the coupons of a store.
 */
public class CmdGetStoreCoupons implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetStoreCoupons(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetStoreCoupons(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "id" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_STORE_COUPONS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		String total;
		List items = new ArrayList();

		Results(JSONObject jo) {
			total = jo.optString("total", null);
			JSONArray a = jo.optJSONArray("items");
			for (int i = 0; a != null && i < a.length(); i++)
				items.add(new Items(a.optJSONObject(i)));
		}

		public String getTotal() {
			return total;
		}

		public List getItems() {
			return items;
		}
	}

	public static class Items {
		String id;
		String title;
		String expire;
		String range;
		String resid;
		String desc;
		String index;

		Items(JSONObject jo) {
			id = jo.optString("id", null);
			title = jo.optString("title", null);
			expire = jo.optString("expire", null);
			range = jo.optString("range", null);
			resid = jo.optString("resid", null);
			desc = jo.optString("desc", null);
			index = jo.optString("index", null);
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getExpire() {
			return expire;
		}

		public String getRange() {
			return range;
		}

		public String getResid() {
			return resid;
		}

		public String getDesc() {
			return desc;
		}

		public String getIndex() {
			return index;
		}
	}
}
