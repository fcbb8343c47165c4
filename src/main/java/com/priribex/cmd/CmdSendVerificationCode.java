package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends SEND_VERIFICATION_CODE: asks the server to text a code to the mobile, for registering
 * (type "reg") or for a new password (type "pwd").
 */
public class CmdSendVerificationCode implements Command {
	Map params;
	CmdCallback callback;

	public CmdSendVerificationCode(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "mobile", "type" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "SEND_VERIFICATION_CODE").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		Results results = new Results();
		results.code = (String) response.get("code");
		results.message = (String) response.get("message");
		callback.onCmdExecuted(results);
	}

	/**
	 * Code "1": sent; "-1": the mobile is registered already; other codes: not sent.
	 */
	public static class Results {
		String code;
		String message;

		public String getCode() {
			return code;
		}

		public String getResultCode() {
			return code;
		}

		public String getStatus() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public String getResultDesc() {
			return message;
		}
	}
}
