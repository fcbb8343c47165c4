package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_STORE_ITEMS: a page of the news of a store.
 */
public class CmdGetStoreItems implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetStoreItems(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetStoreItems(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "id", "curPage", "num" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_STORE_ITEMS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		List items = new ArrayList();
		JSONArray a = (JSONArray) response.get("items");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject jo = a.optJSONObject(i);
			StoreItem item = new StoreItem();
			item.setId(jo.optString("id", null));
			item.setType(jo.optString("type", null));
			item.setTitle(jo.optString("title", null));
			item.setName(jo.optString("name", null));
			item.setResId(jo.optString("resid", null));
			item.setDate(jo.optString("date", null));
			item.setPubDate(jo.optString("pubDate", null));
			item.setBrowseNum(jo.optString("browseNum", null));
			item.setCouponNum(jo.optString("couponNum", null));
			item.setImgHit(jo.optString("imgHit", null));
			item.setImgWid(jo.optString("imgWid", null));
			item.setOwnerId(jo.optString("ownerId", null));
			item.setOwnerType(jo.optString("ownerType", null));
			items.add(item);
		}
		StoreItemsResult r = new StoreItemsResult();
		r.setItems(items);
		callback.onCmdExecuted(r);
	}
}
