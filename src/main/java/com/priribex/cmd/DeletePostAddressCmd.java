package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DELETE_POST_ADDRESS: deletes one post address of the user.
 */
public class DeletePostAddressCmd implements Command {
	Map params;
	CmdCallback callback;

	public DeletePostAddressCmd(CmdCallback callback) {
		this(null, callback);
	}

	public DeletePostAddressCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "id" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "DELETE_POST_ADDRESS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		CmdResult r = new CmdResult();
		r.setResultCode((String) response.get("resultCode"));
		r.setMessage((String) response.get("message"));
		callback.onCmdExecuted(r);
	}
}
