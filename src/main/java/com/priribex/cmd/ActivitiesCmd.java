package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ACTIVITIES: a page of mall activities, by district and keyword.
 */
public class ActivitiesCmd implements Command {
	Map params;
	CmdCallback callback;

	public ActivitiesCmd(CmdCallback callback) {
		this(null, callback);
	}

	public ActivitiesCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "distId", "num", "keyword", "curPage" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "ACTIVITIES").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new ActivityListResult(new JSONObject(response)));
	}
}
