package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends TOP_CARD: puts the card topCardId on top of the member's pile; delivers the pile as
 * CardListResults.
 */
public class TopCardRequest implements Command {
	Map params;
	CmdCallback callback;

	public TopCardRequest(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray().put(new JSONObject().put("topCardId", params.get("topCardId")));
		return new JSONObject().put("cmd", "TOP_CARD").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new CardListResults(new JSONObject(response)));
	}
}
