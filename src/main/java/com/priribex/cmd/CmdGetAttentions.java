package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_ATTENTIONS: the ids the user follows, by type.
 */
public class CmdGetAttentions implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetAttentions(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetAttentions(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "gid" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_ATTENTIONS").put("params", array);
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
		String type;
		List contentIds = new ArrayList();

		Items(JSONObject jo) {
			type = jo.optString("type", null);
			JSONArray a = jo.optJSONArray("contentIds");
			for (int i = 0; a != null && i < a.length(); i++)
				contentIds.add(new ContentId(a.optJSONObject(i)));
		}

		public String getType() {
			return type;
		}

		public List getContentIds() {
			return contentIds;
		}
	}

	public static class ContentId {
		String id;

		ContentId(JSONObject jo) {
			id = jo.optString("id", null);
		}

		public String getId() {
			return id;
		}
	}
}
