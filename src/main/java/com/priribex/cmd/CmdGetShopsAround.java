package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_SHOPS_AROUND: the malls around a point.
 */
public class CmdGetShopsAround implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetShopsAround(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetShopsAround(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "lon", "lat" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_SHOPS_AROUND").put("params", array);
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
		String distance;
		String attentionNum;
		String resid;
		String ad;
		String contentFlag2;
		String isAttention;

		Items(JSONObject jo) {
			id = jo.optString("id", null);
			name = jo.optString("name", null);
			distance = jo.optString("distance", null);
			attentionNum = jo.optString("attentionNum", null);
			resid = jo.optString("resid", null);
			ad = jo.optString("ad", null);
			contentFlag2 = jo.optString("contentFlag2", null);
			isAttention = jo.optString("isAttention", null);
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getDistance() {
			return distance;
		}

		public String getAttentionNum() {
			return attentionNum;
		}

		public String getResid() {
			return resid;
		}

		public String getAd() {
			return ad;
		}

		public String getContentFlag2() {
			return contentFlag2;
		}

		public String getIsAttention() {
			return isAttention;
		}
	}
}
