package com.priribex.cmd;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ADD_BATCH_ATTENTION: follows several brands, malls and categories at once; the id lists are
 * sent as JSON arrays.
 */
public class CmdAddBatchAttention implements Command {
	Map params;
	CmdCallback callback;

	public CmdAddBatchAttention(CmdCallback callback) {
		this(null, callback);
	}

	public CmdAddBatchAttention(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "gid", "bizcardId", "mallId", "c1Id", "c2Id", "id", "type" }) {
			Object value = params.get(key);
			if (value instanceof Collection)
				value = new JSONArray((Collection) value);
			array.put(new JSONObject().put(key, value));
		}
		return new JSONObject().put("cmd", "ADD_BATCH_ATTENTION").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	/**
	 * The outcome, "1" when all were followed, under the names the screens use for it.
	 */
	public static class Results {
		String code;
		String message;

		Results(JSONObject jo) {
			code = jo.optString("code", null);
			message = jo.optString("message", null);
		}

		public String getCode() {
			return code;
		}

		public String getResult() {
			return code;
		}

		public String getStatus() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}
}
