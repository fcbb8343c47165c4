package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends GET_MAIL: the page curPage (num messages a page) of the messages to the member gid.
 */
public class PushRequestCmd implements Command {
	Map params;
	CmdCallback callback;

	public PushRequestCmd(CmdCallback callback) {
		this(null, callback);
	}

	public PushRequestCmd(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "gid", "curPage", "num" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "GET_MAIL").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		List list = new ArrayList();
		JSONArray array = (JSONArray) response.get("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject jo = array.optJSONObject(i);
			PushMessage message = new PushMessage();
			message.id = jo.optString("id");
			message.title = jo.optString("title");
			message.content = jo.optString("content");
			message.send = jo.optString("send");
			message.sendDate = jo.optString("sendDate");
			message.url = jo.optString("url");
			message.startAppContent = jo.optString("startAppContent", null);
			message.startAppUrl = jo.optString("startAppUrl", null);
			list.add(message);
		}
		CmdResponse result = new CmdResponse();
		result.messages = list;
		result.lastUpdate = (String) response.get("lastUpdate");
		result.pageCount = (String) response.get("pageCount");
		callback.onCmdExecuted(result);
	}
}
