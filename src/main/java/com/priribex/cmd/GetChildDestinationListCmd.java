package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_CHILD_DESTINATION_LIST: a page of the group-buys of a travel destination.
 */
public class GetChildDestinationListCmd implements Command {
	Map params;
	CmdCallback callback;

	public GetChildDestinationListCmd(CmdCallback callback) {
		this(null, callback);
	}

	public GetChildDestinationListCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "cId", "groupId", "lat", "lon", "order", "curPage" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_CHILD_DESTINATION_LIST").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new ChildDestinationListResult(new JSONObject(response)));
	}
}
