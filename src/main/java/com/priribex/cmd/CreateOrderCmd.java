package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CREATE_ORDER: orders cinema tickets to be sent to a mobile.
 */
public class CreateOrderCmd implements Command {
	Map params;
	CmdCallback callback;

	public CreateOrderCmd(CmdCallback callback) {
		this(null, callback);
	}

	public CreateOrderCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "gid", "num", "ticketid", "tomobile" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "CREATE_ORDER").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		OrderResult r = new OrderResult();
		r.setCode((String) response.get("code"));
		r.setMessage((String) response.get("message"));
		r.setOrderId((String) response.get("orderId"));
		callback.onCmdExecuted(r);
	}
}
