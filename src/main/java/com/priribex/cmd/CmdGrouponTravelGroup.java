package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GROUPON_TRAVEL_GROUP: the destinations of a travel channel.
 */
public class CmdGrouponTravelGroup implements Command {
	Map params;
	CmdCallback callback;

	public CmdGrouponTravelGroup(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGrouponTravelGroup(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "cId" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GROUPON_TRAVEL_GROUP").put("params", array);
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
		String groupId;
		String groupName;
		String resid;
		String tgid;

		Items(JSONObject jo) {
			groupId = jo.optString("groupId", null);
			groupName = jo.optString("groupName", null);
			resid = jo.optString("resid", null);
			tgid = jo.optString("tgid", null);
		}

		public String getGroupId() {
			return groupId;
		}

		public String getGroupName() {
			return groupName;
		}

		public String getResId() {
			return resid;
		}

		public String getTgid() {
			return tgid;
		}
	}
}
