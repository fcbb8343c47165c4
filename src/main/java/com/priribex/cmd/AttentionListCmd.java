package com.priribex.cmd;

import com.priribex.activity.MyListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ATTENTION_LIST: the malls and shops the user follows.
 */
public class AttentionListCmd implements Command {
	CmdCallback callback;

	public AttentionListCmd(CmdCallback callback) {
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		return new JSONObject().put("cmd", "ATTENTION_LIST").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		MyListActivity.takeTotals(callback, response);
		if (response != null)
			callback.onCmdExecuted(new AttentionListResult(new JSONObject(response)));
	}
}
