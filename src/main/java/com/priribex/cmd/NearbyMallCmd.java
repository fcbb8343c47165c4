package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The GET_SHOPS request of CmdGetShops (malls near lon/lat or in distId, by keyword, paged),
 * delivering a MallListResult.
 */
public class NearbyMallCmd extends CmdGetShops {

	public NearbyMallCmd(HashMap params, CmdCallback callback) {
		super(params, callback);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		List list = new ArrayList();
		JSONArray array = (JSONArray) response.get("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject jo = array.optJSONObject(i);
			MallItem item = new MallItem();
			item.id = jo.optString("bid");
			item.name = jo.optString("name");
			item.resid = jo.optString("resid");
			item.ad = jo.optString("ad");
			item.attentionNum = jo.optString("attentionNum");
			item.lastUpdate = jo.optString("lastUpdate");
			list.add(item);
		}
		MallListResult result = new MallListResult();
		result.items = list;
		result.total = (String) response.get("totalNum");
		callback.onCmdExecuted(result);
	}
}
