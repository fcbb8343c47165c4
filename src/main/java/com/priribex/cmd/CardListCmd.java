package com.priribex.cmd;

import com.priribex.activity.MyListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CARD_LIST: the cards in the user's card package, the given card first.
 */
public class CardListCmd implements Command {
	Map params;
	CmdCallback callback;

	public CardListCmd(CmdCallback callback) {
		this(null, callback);
	}

	public CardListCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "topCardId" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "CARD_LIST").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		MyListActivity.takeTotals(callback, response);
		if (response != null)
			callback.onCmdExecuted(new CardListResult(new JSONObject(response)));
	}
}
