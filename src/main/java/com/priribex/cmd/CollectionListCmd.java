package com.priribex.cmd;

import com.priribex.activity.MyListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * COLLECTION_LIST: what the user collected.
 */
public class CollectionListCmd implements Command {
	CmdCallback callback;

	public CollectionListCmd(CmdCallback callback) {
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		return new JSONObject().put("cmd", "COLLECTION_LIST").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		MyListActivity.takeTotals(callback, response);
		if (response != null)
			callback.onCmdExecuted(new CollectionListResult(new JSONObject(response)));
	}
}
