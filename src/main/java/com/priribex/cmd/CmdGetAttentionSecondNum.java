package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_ATTENTION_SECOND_NUM: the followed count of each second-level category.
 */
public class CmdGetAttentionSecondNum implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetAttentionSecondNum(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetAttentionSecondNum(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "gid" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_ATTENTION_SECOND_NUM").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		List items = new ArrayList();

		Results(JSONObject jo) {
			JSONArray a = jo.optJSONArray("items");
			for (int i = 0; a != null && i < a.length(); i++)
				items.add(new Items(a.optJSONObject(i)));
		}

		public List getItems() {
			return items;
		}
	}

	public static class Items {
		String id;
		String name;
		String attentionNum;

		Items(JSONObject jo) {
			id = jo.optString("id", null);
			name = jo.optString("name", null);
			attentionNum = jo.optString("attentionNum", null);
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getAttentionNum() {
			return attentionNum;
		}
	}
}
