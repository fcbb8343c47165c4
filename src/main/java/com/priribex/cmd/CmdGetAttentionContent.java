package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_ATTENTION_CONTENT: the news of what the user follows, with the date of the latest.
 */
public class CmdGetAttentionContent implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetAttentionContent(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetAttentionContent(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "gid", "num", "curPage" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_ATTENTION_CONTENT").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		String lastDate;
		List items = new ArrayList();

		Results(JSONObject jo) {
			lastDate = jo.optString("lastDate", null);
			JSONArray a = jo.optJSONArray("items");
			for (int i = 0; a != null && i < a.length(); i++)
				items.add(new Items(a.optJSONObject(i)));
		}

		public String getLastDate() {
			return lastDate;
		}

		public List getItems() {
			return items;
		}
	}

	public static class Items {
		String type;
		String bizcardId;
		String bizcardName;
		String resid;
		String contentId;
		String title;
		String adResId;
		String publishDate;
		String startDate;
		String endDate;
		String attentionNum;
		String browseNum;
		String isRecomm;
		String from;

		public Items() {
		}

		Items(JSONObject jo) {
			type = jo.optString("type", null);
			bizcardId = jo.optString("bizcardId", null);
			bizcardName = jo.optString("bizcardName", null);
			resid = jo.optString("resid", null);
			contentId = jo.optString("contentId", null);
			title = jo.optString("title", null);
			adResId = jo.optString("adResId", null);
			publishDate = jo.optString("publishDate", null);
			startDate = jo.optString("startDate", null);
			endDate = jo.optString("endDate", null);
			attentionNum = jo.optString("attentionNum", null);
			browseNum = jo.optString("browseNum", null);
			isRecomm = jo.optString("isRecomm", null);
			from = jo.optString("from", null);
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getBizcardId() {
			return bizcardId;
		}

		public void setBizcardId(String bizcardId) {
			this.bizcardId = bizcardId;
		}

		public String getBizcardName() {
			return bizcardName;
		}

		public void setBizcardName(String bizcardName) {
			this.bizcardName = bizcardName;
		}

		public String getResId() {
			return resid;
		}

		public void setResId(String resid) {
			this.resid = resid;
		}

		public String getContentId() {
			return contentId;
		}

		public void setContentId(String contentId) {
			this.contentId = contentId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getAdResId() {
			return adResId;
		}

		public void setAdResId(String adResId) {
			this.adResId = adResId;
		}

		public String getPublishDate() {
			return publishDate;
		}

		public void setPublishDate(String publishDate) {
			this.publishDate = publishDate;
		}

		public String getStartDate() {
			return startDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public String getEndDate() {
			return endDate;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public String getAttentionNum() {
			return attentionNum;
		}

		public void setAttentionNum(String attentionNum) {
			this.attentionNum = attentionNum;
		}

		public String getBrowseNum() {
			return browseNum;
		}

		public void setBrowseNum(String browseNum) {
			this.browseNum = browseNum;
		}

		public String getIsRecomm() {
			return isRecomm;
		}

		public String getFrom() {
			return from;
		}

		public void setFrom(String from) {
			this.from = from;
		}
	}
}
