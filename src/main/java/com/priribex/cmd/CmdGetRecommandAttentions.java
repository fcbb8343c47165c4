package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_RECOMMAND_ATTENTIONS: the malls, brands and categories recommended to follow.
 */
public class CmdGetRecommandAttentions implements Command {
	CmdCallback callback;

	public CmdGetRecommandAttentions(CmdCallback callback) {
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		return new JSONObject().put("cmd", "GET_RECOMMAND_ATTENTIONS").put("params", array);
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
		String type;
		String resid;

		Items(JSONObject jo) {
			id = jo.optString("id", null);
			name = jo.optString("name", null);
			type = jo.optString("type", null);
			resid = jo.optString("resid", null);
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public String getResId() {
			return resid;
		}

		public String getResid() {
			return resid;
		}
	}
}
