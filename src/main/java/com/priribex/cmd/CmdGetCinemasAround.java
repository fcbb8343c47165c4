package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_CINEMAS_AROUND: the cinemas around a point, grouped by district.
 */
public class CmdGetCinemasAround implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetCinemasAround(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetCinemasAround(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "lon", "lat", "filmId", "couponFlag" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_CINEMAS_AROUND").put("params", array);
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
		String distName;
		List cinemas = new ArrayList();

		Items(JSONObject jo) {
			distName = jo.optString("distName", null);
			JSONArray a = jo.optJSONArray("cinemas");
			for (int i = 0; a != null && i < a.length(); i++)
				cinemas.add(new Cinemas(a.optJSONObject(i)));
		}

		public String getDistName() {
			return distName;
		}

		public List getCinemas() {
			return cinemas;
		}
	}

	public static class Cinemas {
		String cId;
		String cName;
		String addr;
		String lon;
		String lat;

		Cinemas(JSONObject jo) {
			cId = jo.optString("cId", null);
			cName = jo.optString("cName", null);
			addr = jo.optString("addr", null);
			lon = jo.optString("lon", null);
			lat = jo.optString("lat", null);
		}

		public String getCinemaId() {
			return cId;
		}

		public String getId() {
			return cId;
		}

		public String getName() {
			return cName;
		}

		public String getCinemaName() {
			return cName;
		}

		public String getAddress() {
			return addr;
		}

		public String getAddr() {
			return addr;
		}

		public String getLon() {
			return lon;
		}

		public String getLongitude() {
			return lon;
		}

		public String getLat() {
			return lat;
		}

		public String getLatitude() {
			return lat;
		}
	}
}
