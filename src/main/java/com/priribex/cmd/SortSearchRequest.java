package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends SORT_SEARCH: the page curPage (num a page) of the brands, malls and shops that match key.
 */
public class SortSearchRequest implements Command {
	Map params;
	CmdCallback callback;

	public SortSearchRequest(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "key", "curPage", "num" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "SORT_SEARCH").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		List list = new ArrayList();
		JSONArray array = (JSONArray) response.get("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject jo = array.optJSONObject(i);
			SortSearchItem item = new SortSearchItem();
			item.id = jo.optString("id");
			item.name = jo.optString("name");
			item.type = jo.optString("type");
			item.resId = jo.optString("resId");
			item.ad = jo.optString("ad");
			item.contentFlag2 = jo.optString("contentFlag2");
			list.add(item);
		}
		SortSearchResponse result = new SortSearchResponse();
		result.items = list;
		result.pageNumber = (String) response.get("pageNumber");
		callback.onCmdExecuted(result);
	}
}
