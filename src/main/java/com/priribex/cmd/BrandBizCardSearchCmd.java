package com.priribex.cmd;

import com.priribex.activity.MyListActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BRAND_BIZ_CARD_SEARCH: a page of brands matching a keyword.
 */
public class BrandBizCardSearchCmd implements Command {
	Map params;
	CmdCallback callback;

	public BrandBizCardSearchCmd(CmdCallback callback) {
		this(null, callback);
	}

	public BrandBizCardSearchCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "num", "key", "curPage" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "BRAND_BIZ_CARD_SEARCH").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		MyListActivity.takeTotals(callback, response);
		if (response != null)
			callback.onCmdExecuted(new BizCardSearchResult(new JSONObject(response)));
	}
}
