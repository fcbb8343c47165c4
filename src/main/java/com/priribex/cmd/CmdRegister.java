package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends REGISTER: the mobile and the code texted to it. On success the reply gives the new
 * member's gid.
 */
public class CmdRegister implements Command {
	Map params;
	CmdCallback callback;

	public CmdRegister(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "mobile", "code" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "REGISTER").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		Results results = new Results();
		results.code = (String) response.get("code");
		results.gid = (String) response.get("gid");
		results.message = (String) response.get("message");
		callback.onCmdExecuted(results);
	}

	/**
	 * Code "1": registered, with the gid; "-1": wrong code.
	 */
	public static class Results {
		String code;
		String gid;
		String message;

		public String getCode() {
			return code;
		}

		public String getResultCode() {
			return code;
		}

		public String getGid() {
			return gid;
		}

		public String getMessage() {
			return message;
		}
	}
}
