package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ADD_ADDRESS: saves a new post address of the user.
 */
public class AddAddressCmd implements Command {
	Map params;
	CmdCallback callback;

	public AddAddressCmd(CmdCallback callback) {
		this(null, callback);
	}

	public AddAddressCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "name", "mobile", "provId", "cityId", "distId", "address", "postcode", "defaultFlag" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "ADD_ADDRESS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new AddAddressResult(new JSONObject(response)));
	}
}
