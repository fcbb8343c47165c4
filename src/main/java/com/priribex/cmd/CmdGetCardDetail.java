package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_CARD_DETAIL: one member card with its benefits and owner.
 */
public class CmdGetCardDetail implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetCardDetail(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetCardDetail(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "id" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_CARD_DETAIL").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		String title;
		String cardNumber;
		String logoUrl;
		String shareUrl;
		String praiseFlag;
		List items = new ArrayList();
		Owner owner;

		Results(JSONObject jo) {
			title = jo.optString("title", null);
			cardNumber = jo.optString("cardNumber", null);
			logoUrl = jo.optString("logoUrl", null);
			shareUrl = jo.optString("shareUrl", null);
			praiseFlag = jo.optString("praiseFlag", null);
			JSONArray a = jo.optJSONArray("items");
			for (int i = 0; a != null && i < a.length(); i++)
				items.add(new Item(a.optJSONObject(i)));
			JSONObject o = jo.optJSONObject("owner");
			if (o != null)
				owner = new Owner(o);
		}

		public String getTitle() {
			return title;
		}

		public String getCardNumber() {
			return cardNumber;
		}

		public String getLogoUrl() {
			return logoUrl;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public String getPraiseFlag() {
			return praiseFlag;
		}

		public List getItems() {
			return items;
		}

		public Owner getOwner() {
			return owner;
		}
	}

	public static class Item {
		String id;
		String name;

		Item(JSONObject jo) {
			id = jo.optString("id", null);
			name = jo.optString("name", null);
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}

	public static class Owner {
		String id;
		String type;
		String name;
		String logoUrl;
		String adText;
		String memberFlag;

		Owner(JSONObject jo) {
			id = jo.optString("id", null);
			type = jo.optString("type", null);
			name = jo.optString("name", null);
			logoUrl = jo.optString("logoUrl", null);
			adText = jo.optString("adText", null);
			memberFlag = jo.optString("memberFlag", null);
		}

		public String getId() {
			return id;
		}

		public String getType() {
			return type;
		}

		public String getName() {
			return name;
		}

		public String getLogoUrl() {
			return logoUrl;
		}

		public String getAdText() {
			return adText;
		}

		public String getMemberFlag() {
			return memberFlag;
		}
	}
}
