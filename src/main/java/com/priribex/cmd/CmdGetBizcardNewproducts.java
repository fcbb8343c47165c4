package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_BIZCARD_NEWPRODUCTS: the new products of a brand.
 */
public class CmdGetBizcardNewproducts implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetBizcardNewproducts(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetBizcardNewproducts(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "id" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_BIZCARD_NEWPRODUCTS").put("params", array);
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
		String title;
		String desc;
		String date;
		String resid;
		List resids = new ArrayList();
		String source_link;
		String shareUrl;
		String favFlag;
		String imgHit;
		String imgWid;
		String browseNum;
		String pubDate;

		Items(JSONObject jo) {
			id = jo.optString("id", null);
			title = jo.optString("title", null);
			desc = jo.optString("desc", null);
			date = jo.optString("date", null);
			resid = jo.optString("resid", null);
			JSONArray a = jo.optJSONArray("resids");
			for (int i = 0; a != null && i < a.length(); i++)
				resids.add(a.optString(i));
			source_link = jo.optString("source_link", null);
			shareUrl = jo.optString("shareUrl", null);
			favFlag = jo.optString("favFlag", null);
			imgHit = jo.optString("imgHit", null);
			imgWid = jo.optString("imgWid", null);
			browseNum = jo.optString("browseNum", null);
			pubDate = jo.optString("pubDate", null);
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getDesc() {
			return desc;
		}

		public String getDate() {
			return date;
		}

		public String getResid() {
			return resid;
		}

		public List getResids() {
			return resids;
		}

		public String getSourceLink() {
			return source_link;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public String getFavFlag() {
			return favFlag;
		}

		public String getImgHit() {
			return imgHit;
		}

		public String getImgWid() {
			return imgWid;
		}

		public String getBrowseNum() {
			return browseNum;
		}

		public String getPubDate() {
			return pubDate;
		}
	}
}
