package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends RESET_PASSWD: a new password for the mobile, proved by the code texted to it.
 */
public class CmdResetPasswd implements Command {
	Map params;
	CmdCallback callback;

	public CmdResetPasswd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "mobile", "code", "pwd" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "RESET_PASSWD").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		Results results = new Results();
		results.status = (String) response.get("status");
		results.message = (String) response.get("message");
		callback.onCmdExecuted(results);
	}

	/**
	 * Status "1": the password was reset; "-1": wrong code.
	 */
	public static class Results {
		String status;
		String message;

		public String getStatus() {
			return status;
		}

		public String getResultCode() {
			return status;
		}

		public String getMessage() {
			return message;
		}

		public String getResultDesc() {
			return message;
		}
	}
}
