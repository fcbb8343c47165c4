package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ADD_CREDITCARD_PRAISE: praises the activity, group-buy, coupon, product or credit-card offer whose id is given; ret "0" done.
 */
public class CmdAddCreditcardPraise implements Command {
	Map params;
	CmdCallback callback;

	public CmdAddCreditcardPraise(CmdCallback callback) {
		this(null, callback);
	}

	public CmdAddCreditcardPraise(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "pid", "tid", "cid", "xid", "ccid" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "ADD_CREDITCARD_PRAISE").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		String ret;
		String info;

		Results(JSONObject jo) {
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
