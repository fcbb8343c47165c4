package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ADD_CREDITCARD_COLLECT: adds the activity, group-buy, coupon, product or credit-card offer whose id is given to the user's favourites.
 */
public class CmdAddCreditcardCollect implements Command {
	Map params;
	CmdCallback callback;

	public CmdAddCreditcardCollect(CmdCallback callback) {
		this(null, callback);
	}

	public CmdAddCreditcardCollect(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "pid", "tid", "cid", "xid", "ccid" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "ADD_CREDITCARD_COLLECT").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	/**
	 * The reply under both of its conventions: ret "0" with info, and status "1" with message.
	 */
	public static class Results extends CollectResult {
		String ret;
		String info;

		Results(JSONObject jo) {
			super(jo);
			ret = jo.optString("ret", null);
			info = jo.optString("info", null);
		}

		public String getRet() {
			return ret;
		}

		public String getInfo() {
			return info;
		}
	}
}
