package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新品集合
 */
public class CmdGetXgNewproducts implements Command {

	HashMap params = null;
	CmdCallback listener = null;

	public CmdGetXgNewproducts(CmdCallback listener) {
		this(null, listener);
	}

	public CmdGetXgNewproducts(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		// There is no null check on params, so the one-argument constructor leads to
		// NullPointerException here.
		JSONObject request = new JSONObject();

		JSONArray paramArray = new JSONArray();

		JSONObject id = new JSONObject();
		id.put("id", this.params.get("id"));
		paramArray.put(id);

		request.put("cmd", "GET_XG_NEWPRODUCTS");
		request.put("params", paramArray);

		return request;
	}

	@Override
	public void handleResponse(HashMap result) {
		if (result != null) {

			String totalNum = (String) result.get("totalNum");

			List items = new ArrayList();

			try {
				// A missing "items" yields an empty list rather than an exception.
				JSONArray itemArray = (JSONArray) result.get("items");
				if (itemArray != null) {
					int itemCount = itemArray.length();
					for (int i = 0; i < itemCount; i++) {
						JSONObject itemJsonObj = itemArray.getJSONObject(i);

						CmdGetXgNewproducts$Items item = new CmdGetXgNewproducts$Items();
						item.setId(itemJsonObj.optString("id"));
						item.setTitle(itemJsonObj.optString("title"));
						item.setDesc(itemJsonObj.optString("desc"));
						item.setResid(itemJsonObj.optString("resid"));
						item.setPubDate(itemJsonObj.optString("pubDate"));
						item.setBrowseNum(itemJsonObj.optString("browseNum"));

						// optJSONArray returns null when "resids" is absent or not an array, and
						// resids.length() then throws NullPointerException.
						JSONArray resids = itemJsonObj.optJSONArray("resids");
						List residList = new ArrayList();
						for (int j = 0; j < resids.length(); j++) {
							// optString turns each entry into a string, so non-string entries are
							// kept as their text form.
							residList.add(resids.optString(j));
						}

						item.setResids(residList);

						item.setSourceLink(itemJsonObj.optString("source_link"));
						item.setShareUrl(itemJsonObj.optString("shareUrl"));
						item.setImgHit(itemJsonObj.optString("imgHit"));
						item.setImgWid(itemJsonObj.optString("imgWid"));
						// If any item is not a JSON object, items parsed before it are still sent.
						item.setFavFlag(itemJsonObj.optString("favFlag"));

						items.add(item);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			CmdGetXgNewproducts$Results results = new CmdGetXgNewproducts$Results();
			results.setTotalNum(totalNum);
			results.setItems(items);

			this.listener.onCmdExecuted(results);
		}
	}
}
