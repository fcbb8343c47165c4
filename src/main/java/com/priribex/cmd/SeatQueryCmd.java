package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The GET_CINEMA_SEATS request of CmdGetCinemaSeats (show sid), delivering a SeatQueryResult.
 */
public class SeatQueryCmd extends CmdGetCinemaSeats {

	public SeatQueryCmd(HashMap params, CmdCallback callback) {
		super(params, callback);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		SeatQueryResult result = new SeatQueryResult();
		List seats = new ArrayList();
		if ("1".equals(response.get("result"))) {
			JSONArray array = (JSONArray) response.get("seats");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject jo = array.optJSONObject(i);
				SeatItem seat = new SeatItem();
				seat.id = jo.optString("id");
				seat.status = jo.optString("status");
				seat.row = jo.optString("row");
				seat.col = jo.optString("col");
				seat.x = jo.optString("x");
				seat.y = jo.optString("y");
				seats.add(seat);
			}
		} else {
			result.error = (String) response.get("errorDesc");
		}
		result.seats = seats;
		callback.onCmdExecuted(result);
	}
}
