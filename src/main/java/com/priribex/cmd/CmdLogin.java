package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LOGIN: signs in with mobile and password; result "1" with the user's gid on success.
 */
public class CmdLogin implements Command {
	Map params;
	CmdCallback callback;

	public CmdLogin(CmdCallback callback) {
		this(null, callback);
	}

	public CmdLogin(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "mobile", "passwd" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "LOGIN").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		String result;
		String gid;

		Results(JSONObject jo) {
			result = jo.optString("result", null);
			gid = jo.optString("gid", null);
		}

		public String getResult() {
			return result;
		}

		public String getGid() {
			return gid;
		}
	}
}
