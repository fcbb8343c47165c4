package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_DESTINATION_LIST: the destinations of a travel channel.
 */
public class GetDestinationListCmd implements Command {
	Map params;
	CmdCallback callback;

	public GetDestinationListCmd(CmdCallback callback) {
		this(null, callback);
	}

	public GetDestinationListCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "cId" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_DESTINATION_LIST").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new DestinationListResult(new JSONObject(response)));
	}
}
