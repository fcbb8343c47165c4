package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_TERMINAL_GROUPS: the terminals of the city, by district.
 */
public class CmdGetTerminalGroups implements Command {
	CmdCallback callback;

	public CmdGetTerminalGroups(CmdCallback callback) {
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		return new JSONObject().put("cmd", "GET_TERMINAL_GROUPS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		List dists = new ArrayList();

		Results(JSONObject jo) {
			JSONArray a = jo.optJSONArray("dists");
			for (int i = 0; a != null && i < a.length(); i++)
				dists.add(new Dist(a.optJSONObject(i)));
		}

		public List getDists() {
			return dists;
		}
	}

	public static class Dist {
		String distName;
		List items = new ArrayList();

		Dist(JSONObject jo) {
			distName = jo.optString("distName", null);
			JSONArray a = jo.optJSONArray("items");
			for (int i = 0; a != null && i < a.length(); i++)
				items.add(new Item(a.optJSONObject(i)));
		}

		public String getDistName() {
			return distName;
		}

		public List getItems() {
			return items;
		}
	}

	public static class Item {
		String name;
		String address;
		String lon;
		String lat;

		Item(JSONObject jo) {
			name = jo.optString("name", null);
			address = jo.optString("address", null);
			lon = jo.optString("lon", null);
			lat = jo.optString("lat", null);
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		public String getLon() {
			return lon;
		}

		public String getLat() {
			return lat;
		}
	}
}
