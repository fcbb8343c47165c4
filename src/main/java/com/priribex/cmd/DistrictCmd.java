package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DISTRICT: the districts of a city, delivered as a CmdListResult of DistrictVo.
 */
public class DistrictCmd implements Command {
	Map params;
	CmdCallback callback;

	public DistrictCmd(CmdCallback callback) {
		this(null, callback);
	}

	public DistrictCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		array.put(new JSONObject().put("city", params.get("city")));
		return new JSONObject().put("cmd", "DISTRICT").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		List list = new ArrayList();
		JSONArray a = (JSONArray) response.get("items");
		for (int i = 0; a != null && i < a.length(); i++)
			list.add(new DistrictVo(a.optJSONObject(i)));
		callback.onCmdExecuted(new CmdListResult(list));
	}
}
