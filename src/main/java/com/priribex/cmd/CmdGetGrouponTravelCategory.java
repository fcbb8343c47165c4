package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_GROUPON_TRAVEL_CATEGORY: the channels of the travel group-buys.
 */
public class CmdGetGrouponTravelCategory implements Command {
	CmdCallback callback;

	public CmdGetGrouponTravelCategory(CmdCallback callback) {
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		return new JSONObject().put("cmd", "GET_GROUPON_TRAVEL_CATEGORY").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		List items = new ArrayList();

		Results(JSONObject jo) {
			JSONArray a = jo.optJSONArray("items");
			for (int i = 0; a != null && i < a.length(); i++)
				items.add(new Items(a.optJSONObject(i)));
		}

		public List getItems() {
			return items;
		}
	}

	public static class Items {
		String cid;
		String name;

		Items(JSONObject jo) {
			cid = jo.optString("cid", null);
			name = jo.optString("name", null);
		}

		public String getCid() {
			return cid;
		}

		public String getName() {
			return name;
		}
	}
}
