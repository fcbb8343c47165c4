package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of GET_CINEMA_DATES: the days a film shows at a cinema, each with its screenings.
 */
public class CmdGetSeatDates {
	String filmName;
	List seatDates = new ArrayList();

	CmdGetSeatDates(JSONObject jo) {
		filmName = jo.optString("filmName", null);
		JSONArray a = jo.optJSONArray("seatDates");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			List screenings = new ArrayList();
			JSONArray b = o.optJSONArray("screenings");
			for (int j = 0; b != null && j < b.length(); j++) {
				JSONObject s = b.optJSONObject(j);
				ScreeningItem item = new ScreeningItem();
				item.setId(s.optString("id", null));
				item.setTime(s.optString("time", null));
				item.setHall(s.optString("hall", null));
				item.setLanguage(s.optString("language", null));
				item.setEdition(s.optString("edition", null));
				item.setPrice(s.optString("price", null));
				item.setOldPrice(s.optString("oldPrice", null));
				item.setCpname(s.optString("cpname", null));
				screenings.add(item);
			}
			SeatDate date = new SeatDate();
			date.setDate(o.optString("date", null));
			date.setScreenings(screenings);
			seatDates.add(date);
		}
	}

	public String getFilmName() {
		return filmName;
	}

	public List getSeatDates() {
		return seatDates;
	}

	public List getDates() {
		return seatDates;
	}
}
