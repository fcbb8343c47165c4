package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends ORDER_CINEMA_CARD: orders a recharge of amount on the cinema card of the mobile.
 */
public class CmdOrderCinemaCard implements Command {
	Map params;
	CmdCallback callback;

	public CmdOrderCinemaCard(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "mobile", "amount" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "ORDER_CINEMA_CARD").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		Results results = new Results();
		results.resultType = (String) response.get("resultType");
		results.message = (String) response.get("message");
		results.orderNo = (String) response.get("orderNo");
		callback.onCmdExecuted(results);
	}

	/**
	 * Result type "1": ordered, with the order number to pay; "0": not ordered.
	 */
	public static class Results {
		String resultType;
		String message;
		String orderNo;

		public String getResultType() {
			return resultType;
		}

		public String getMessage() {
			return message;
		}

		public String getOrderNo() {
			return orderNo;
		}
	}
}
