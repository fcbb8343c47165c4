package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends ALTER_PASSWORD: the old and the new password of the member gid.
 */
public class UpdatePasswordCmd implements Command {
	Map params;
	CmdCallback callback;

	public UpdatePasswordCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "gid", "oldPW", "newPW" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "ALTER_PASSWORD").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		PasswordResult result = new PasswordResult();
		result.resultCode = (String) response.get("code");
		callback.onCmdExecuted(result);
	}
}
