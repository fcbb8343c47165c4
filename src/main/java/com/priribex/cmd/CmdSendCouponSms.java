package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends SEND_COUPON_SMS: asks the server to text the coupon cid to the member's mobile.
 */
public class CmdSendCouponSms implements Command {
	Map params;
	CmdCallback callback;

	public CmdSendCouponSms(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		array.put(new JSONObject().put("cid", params.get("cid")));
		return new JSONObject().put("cmd", "SEND_COUPON_SMS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		CmdSendCouponSmsResults results = new CmdSendCouponSmsResults();
		results.result = (String) response.get("result");
		results.message = (String) response.get("message");
		callback.onCmdExecuted(results);
	}
}
