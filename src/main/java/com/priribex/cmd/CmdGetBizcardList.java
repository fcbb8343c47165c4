package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_BIZCARD_LIST: a page of the news of a brand.
 */
public class CmdGetBizcardList implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetBizcardList(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetBizcardList(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "id", "num", "curPage" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_BIZCARD_LIST").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new BizcardListResults(new JSONObject(response)));
	}
}
