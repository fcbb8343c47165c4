package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends ORDER_CINEMA_COUPONS: orders num cinema tickets ticketid for the member gid, the
 * tickets going to the mobile tomobile.
 */
public class CmdOrderCinemaCoupons implements Command {
	Map params;
	CmdCallback callback;

	public CmdOrderCinemaCoupons(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "gid", "num", "ticketid", "tomobile" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "ORDER_CINEMA_COUPONS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		Results results = new Results();
		results.state = (String) response.get("state");
		results.message = (String) response.get("message");
		results.orderId = (String) response.get("orderId");
		callback.onCmdExecuted(results);
	}

	/**
	 * State "1": ordered, with the order id to pay; "0": not ordered, with the server's message.
	 */
	public static class Results {
		String state;
		String message;
		String orderId;

		public String getState() {
			return state;
		}

		public String getMessage() {
			return message;
		}

		public String getOrderId() {
			return orderId;
		}
	}
}
