package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends ORDER_TRAFFIC_VIOLATIONS: orders the payment of the car's (carType, carNo, rackNo,
 * engineNo) violations whose seqs punishIdList lists, for the member gid, with the mobile to tell.
 */
public class CmdOrderTrafficViolations implements Command {
	Map params;
	CmdCallback callback;

	public CmdOrderTrafficViolations(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "gid", "carType", "carNo", "rackNo", "engineNo", "mobile", "queryNo", "punishIdList", "money" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "ORDER_TRAFFIC_VIOLATIONS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		Results results = new Results();
		results.status = (String) response.get("result");
		results.errorInfo = (String) response.get("errorDesc");
		results.orderId = (String) response.get("orderId");
		callback.onCmdExecuted(results);
	}

	/**
	 * A TicketOrderResult, also read under the names result and errorDesc.
	 */
	public static class Results extends TicketOrderResult {

		public String getResult() {
			return status;
		}

		public String getErrorDesc() {
			return errorInfo;
		}
	}
}
