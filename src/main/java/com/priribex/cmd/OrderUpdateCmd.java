package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends GET_UPDATE_STATE: what changed for the member since lastMailDate and lastOrderDate.
 */
public class OrderUpdateCmd implements Command {
	Map params;
	CmdCallback callback;

	public OrderUpdateCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "lastMailDate", "lastOrderDate" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "GET_UPDATE_STATE").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		UpdateStateResult result = new UpdateStateResult();
		result.orderUpdateState = (int) number(response, "orderUpdateState");
		result.newsUpdateState = (int) number(response, "newsUpdateState");
		result.orderUpdateNum = (int) number(response, "orderUpdateNum");
		result.informationUpdateNum = (int) number(response, "informationUpdateNum");
		result.coinBalance = number(response, "coinBalance");
		result.movieCardBalance = number(response, "movieCardBalance");
		callback.onCmdExecuted(result);
	}

	/** The number under key, 0 when it is absent or not a number. */
	private static double number(HashMap response, String key) {
		try {
			return Double.parseDouble((String) response.get(key));
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
