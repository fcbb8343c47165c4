package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends SETTING_USER_INFO: the profile of the member gid (nickname, gender, city, logo picture).
 * The reply gives the id under which the server keeps the logo.
 */
public class CmdSettingUserInfo implements Command {
	Map params;
	CmdCallback callback;

	public CmdSettingUserInfo(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "gid", "nickname", "gender", "cityID", "logo" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "SETTING_USER_INFO").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		Results results = new Results();
		results.code = (String) response.get("code");
		results.message = (String) response.get("message");
		results.logoId = (String) response.get("logoId");
		callback.onCmdExecuted(results);
	}

	/**
	 * Code "1": the profile was saved.
	 */
	public static class Results {
		String code;
		String message;
		String logoId;

		public String getResultCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public String getLogoId() {
			return logoId;
		}
	}
}
