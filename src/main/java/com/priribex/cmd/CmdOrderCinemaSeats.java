package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends ORDER_CINEMA_SEATS: orders the seats seatid (joined ids) of the show sid for the member
 * gid, the tickets going to the mobile tomobile.
 */
public class CmdOrderCinemaSeats implements Command {
	Map params;
	CmdCallback callback;

	public CmdOrderCinemaSeats(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "gid", "sid", "seatid", "tomobile" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "ORDER_CINEMA_SEATS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		Results results = new Results();
		results.code = (String) response.get("code");
		results.message = (String) response.get("message");
		results.orderId = (String) response.get("orderId");
		callback.onCmdExecuted(results);
	}

	/**
	 * Code "1": ordered, with the order id to pay; "0": not ordered, with the server's message.
	 */
	public static class Results {
		String code;
		String message;
		String orderId;

		public String getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public String getOrderId() {
			return orderId;
		}
	}
}
