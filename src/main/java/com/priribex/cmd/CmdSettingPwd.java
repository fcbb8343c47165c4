package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends SETTING_PWD: the password of the member just registered (gid).
 */
public class CmdSettingPwd implements Command {
	Map params;
	CmdCallback callback;

	public CmdSettingPwd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "gid", "pwd" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "SETTING_PWD").put("params", array);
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
	 * Code "1": the password was set.
	 */
	public static class Results {
		String code;
		String message;

		public String getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}
}
