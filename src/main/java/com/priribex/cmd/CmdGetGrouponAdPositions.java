package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_GROUPON_AD_POSITIONS: the banners of the group-buy channel.
 */
public class CmdGetGrouponAdPositions implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetGrouponAdPositions(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetGrouponAdPositions(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "os" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_GROUPON_AD_POSITIONS").put("params", array);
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
		String adId;
		String adTitle;
		String adpId;
		String cityId;
		String picName;
		String targetUrl;

		Items(JSONObject jo) {
			adId = jo.optString("adId", null);
			adTitle = jo.optString("adTitle", null);
			adpId = jo.optString("adpId", null);
			cityId = jo.optString("cityId", null);
			picName = jo.optString("picName", null);
			targetUrl = jo.optString("targetUrl", null);
		}

		public String getAdId() {
			return adId;
		}

		public String getAdTitle() {
			return adTitle;
		}

		public String getAdpId() {
			return adpId;
		}

		public String getCityId() {
			return cityId;
		}

		public String getPicName() {
			return picName;
		}

		public String getTargetUrl() {
			return targetUrl;
		}
	}
}
