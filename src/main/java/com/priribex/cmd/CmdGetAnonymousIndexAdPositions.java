package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_ANONYMOUS_INDEX_AD_POSITIONS: the banners of the index screen for a visitor.
 */
public class CmdGetAnonymousIndexAdPositions implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetAnonymousIndexAdPositions(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetAnonymousIndexAdPositions(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "os" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_ANONYMOUS_INDEX_AD_POSITIONS").put("params", array);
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
		String imageId;
		String adUrl;

		Items(JSONObject jo) {
			imageId = jo.optString("imageId", null);
			adUrl = jo.optString("adUrl", null);
		}

		public String getImageId() {
			return imageId;
		}

		public String getAdUrl() {
			return adUrl;
		}
	}
}
