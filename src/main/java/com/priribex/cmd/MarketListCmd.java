package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends GET_MARKETS: the malls of the city, each with its followers and whether the member
 * follows it.
 */
public class MarketListCmd implements Command {
	CmdCallback callback;

	public MarketListCmd(CmdCallback callback) {
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		return new JSONObject().put("cmd", "GET_MARKETS").put("params", new JSONArray());
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		List list = new ArrayList();
		JSONArray array = (JSONArray) response.get("markets");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject jo = array.optJSONObject(i);
			MarketEntry entry = new MarketEntry();
			entry.id = jo.optString("id");
			entry.name = jo.optString("name");
			entry.followCount = jo.optString("followCount");
			entry.followState = jo.optString("followState");
			list.add(entry);
		}
		MarketListResult result = new MarketListResult();
		result.markets = list;
		callback.onCmdExecuted(result);
	}
}
