package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_CARD_DETAIL2: one benefit of a member card.
 */
public class CmdGetCardDetail2 implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetCardDetail2(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetCardDetail2(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "id" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_CARD_DETAIL2").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new CardDetailResult(new JSONObject(response)));
	}
}
