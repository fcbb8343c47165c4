package com.priribex.cmd;

import com.priribex.activity.MyListActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BRAND_AROUND: a page of brand stores around a point, by category, distance and order.
 */
public class BrandAroundCmd implements Command {
	Map params;
	CmdCallback callback;

	public BrandAroundCmd(CmdCallback callback) {
		this(null, callback);
	}

	public BrandAroundCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "lat", "lon", "cid", "dis", "order", "num", "curPage" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "BRAND_AROUND").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		MyListActivity.takeTotals(callback, response);
		if (response != null)
			callback.onCmdExecuted(new BrandAroundResult(new JSONObject(response)));
	}
}
