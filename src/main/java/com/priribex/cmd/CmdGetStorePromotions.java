package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a GET_STORE_PROMOTIONS request from an "id" param and turns the reply into a
 * CmdGetStorePromotions$Results passed to the listener.
 */
public class CmdGetStorePromotions implements Command {

	HashMap params = null;
	CmdCallback listener = null;

	public CmdGetStorePromotions(CmdCallback listener) {
		this(null, listener);
	}

	public CmdGetStorePromotions(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject request = null;

		// With no params there is nothing to send, so this returns null instead of a request.
		if (this.params == null) {
			return request;
		}

		request = new JSONObject();

		JSONArray paramArray = new JSONArray();

		JSONObject id = new JSONObject();
		// The id goes inside its own one-key object in the params array, not as a field of the
		// request.
		id.put("id", this.params.get("id"));
		paramArray.put(id);

		request.put("cmd", "GET_STORE_PROMOTIONS");
		request.put("params", paramArray);

		return request;
	}

	@Override
	public void handleResponse(HashMap result) {
		if (result != null) {
			// Both casts throw ClassCastException if the map holds another type under these keys.
			String totalNum = (String) result.get("totalNum");
			JSONArray itemArray = (JSONArray) result.get("items");

			CmdGetStorePromotions$Results results = new CmdGetStorePromotions$Results();

			List itemList = new ArrayList();

			try {
				// There is no null check on itemArray here, so a reply without "items" throws
				// NullPointerException.
				int itemCount = itemArray.length();
				for (int i = 0; i < itemCount; i++) {
					CmdGetStorePromotions$Items item = new CmdGetStorePromotions$Items();
					JSONObject itemObj = itemArray.getJSONObject(i);

					// optString gives an empty string, not null, for a missing key, so every item
					// field is non-null.
					String id = itemObj.optString("id");
					String type = itemObj.optString("type");
					String bizId = itemObj.optString("bizId");
					String bizName = itemObj.optString("bizName");
					String storeId = itemObj.optString("storeId");
					String storeName = itemObj.optString("storeName");
					String title = itemObj.optString("title");
					String resid = itemObj.optString("resid");
					String imgHit = itemObj.optString("imgHit");
					String imgWid = itemObj.optString("imgWid");
					String date = itemObj.optString("date");
					String pubDate = itemObj.optString("pubDate");
					String browseNum = itemObj.optString("browseNum");
					String couponNum = itemObj.optString("couponNum");

					item.setId(id);
					item.setType(type);
					item.setBizId(bizId);
					item.setBizName(bizName);
					item.setStoreId(storeId);
					item.setStoreName(storeName);
					item.setTitle(title);
					item.setResid(resid);
					item.setImgHit(imgHit);
					item.setImgWid(imgWid);
					item.setDate(date);
					item.setPubDate(pubDate);
					item.setBrowseNum(browseNum);
					item.setCouponNum(couponNum);

					itemList.add(item);
				}

				// If an item is not a JSON object, the catch skips these setters and the listener
				// gets an empty Results with no totalNum.
				results.setTotalNum(totalNum);
				results.setItems(itemList);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The listener is called even after a parse error, so callers cannot tell failure from
			// an empty list.
			this.listener.onCmdExecuted(results);
		}
	}
}
