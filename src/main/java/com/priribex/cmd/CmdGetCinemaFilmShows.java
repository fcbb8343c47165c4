package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_CINEMA_FILM_SHOWS: the shows of a film at a cinema, by day.
 */
public class CmdGetCinemaFilmShows implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetCinemaFilmShows(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetCinemaFilmShows(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "cId", "filmId" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_CINEMA_FILM_SHOWS").put("params", array);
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
		String date;
		List shows = new ArrayList();

		Items(JSONObject jo) {
			date = jo.optString("date", null);
			JSONArray a = jo.optJSONArray("shows");
			for (int i = 0; a != null && i < a.length(); i++)
				shows.add(new Shows(a.optJSONObject(i)));
		}

		public String getDate() {
			return date;
		}

		public List getShows() {
			return shows;
		}
	}

	public static class Shows {
		String id;
		String time;
		String hall;
		String price;
		String oldPrice;
		String language;
		String cpname;

		Shows(JSONObject jo) {
			id = jo.optString("id", null);
			time = jo.optString("time", null);
			hall = jo.optString("hall", null);
			price = jo.optString("price", null);
			oldPrice = jo.optString("oldPrice", null);
			language = jo.optString("language", null);
			cpname = jo.optString("cpname", null);
		}

		public String getId() {
			return id;
		}

		public String getTime() {
			return time;
		}

		public String getHall() {
			return hall;
		}

		public String getPrice() {
			return price;
		}

		public String getOldPrice() {
			return oldPrice;
		}

		public String getLanguage() {
			return language;
		}

		public String getCpname() {
			return cpname;
		}
	}
}
