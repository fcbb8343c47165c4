package com.priribex.cmd;

import com.priribex.activity.MyListActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends SEARCH_ATTENTION: the page curPage of the malls, shops or brands (type) to follow,
 * matching key when given; delivers an AttentionListResult.
 */
public class SearchAttentionCmd implements Command {
	Map params;
	CmdCallback callback;

	public SearchAttentionCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "type", "key", "curPage" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "SEARCH_ATTENTION").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		MyListActivity.takeTotals(callback, response);
		if (response != null)
			callback.onCmdExecuted(new AttentionListResult(new JSONObject(response)));
	}
}
