package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_SHOP_VIP_CONTENT: a page of the shops that take a member card.
 */
public class CmdGetShopVipContent implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetShopVipContent(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetShopVipContent(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "bid", "type", "cardid", "curPage" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_SHOP_VIP_CONTENT").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		String totalNum;
		List items = new ArrayList();

		Results(JSONObject jo) {
			totalNum = jo.optString("totalNum", null);
			JSONArray a = jo.optJSONArray("items");
			for (int i = 0; a != null && i < a.length(); i++)
				items.add(new Items(a.optJSONObject(i)));
		}

		public String getTotalNum() {
			return totalNum;
		}

		public List getItems() {
			return items;
		}
	}

	public static class Items {
		String id;
		String name;
		String floor;

		Items(JSONObject jo) {
			id = jo.optString("id", null);
			name = jo.optString("name", null);
			floor = jo.optString("floor", null);
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getFloor() {
			return floor;
		}
	}
}
