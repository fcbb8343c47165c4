package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_MAIL: a page of the user's mails.
 */
public class CmdGetMail implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetMail(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetMail(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "gid", "curPage", "num" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_MAIL").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		List items = new ArrayList();
		String totalNum;

		Results(JSONObject jo) {
			totalNum = jo.optString("totalNum", null);
			JSONArray a = jo.optJSONArray("items");
			for (int i = 0; a != null && i < a.length(); i++)
				items.add(new Items(a.optJSONObject(i)));
		}

		public List getItems() {
			return items;
		}

		public String getTotalNum() {
			return totalNum;
		}
	}

	public static class Items {
		String id;
		String title;
		String content;
		String send;
		String sendDate;

		Items(JSONObject jo) {
			id = jo.optString("id", null);
			title = jo.optString("title", null);
			content = jo.optString("content", null);
			send = jo.optString("send", null);
			sendDate = jo.optString("sendDate", null);
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getSend() {
			return send;
		}

		public String getSendDate() {
			return sendDate;
		}
	}
}
