package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_HISTORY_RECORDS: the past traffic violations of a car.
 */
public class CmdGetHistoryRecords implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetHistoryRecords(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetHistoryRecords(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "carType", "carNo", "rackNo", "engineNo" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_HISTORY_RECORDS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new HistoryRecordResult(new JSONObject(response)));
	}
}
