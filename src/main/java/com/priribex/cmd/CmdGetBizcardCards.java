package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command that asks for all the member cards under one business card.
 */
public class CmdGetBizcardCards implements Command {

	HashMap params;
	CmdCallback listener;

	public CmdGetBizcardCards(CmdCallback listener) {
		this(null, listener);
	}

	/**
	 * 取得Bizcard下的所有卡友卡
	 * @param params
	 *            {id}
	 * @param listener
	 */
	public CmdGetBizcardCards(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public JSONObject buildRequest() throws JSONException {
		// The single-argument constructor leaves params null, which makes params.get throw here.
		JSONObject reqJson = new JSONObject();
		JSONArray parameter = new JSONArray();

		JSONObject id = new JSONObject();

		id.put("id", params.get("id"));

		parameter.put(id);

		reqJson.put("cmd", "GET_BIZCARD_CARDS");

		reqJson.put("params", parameter);

		return reqJson;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleResponse(HashMap rspHash) {
		if (rspHash != null) {

			String totalNum = (String) rspHash.get("totalNum");

			CmdGetBizcardCards$Items obj = null;
			JSONObject tmpObj = null;
			List items = new ArrayList();
			try {
				JSONArray jArray = (JSONArray) rspHash.get("items");
				if (jArray != null) {
					int length = jArray.length();
					for (int i = 0; i < length; i++) {
						tmpObj = jArray.getJSONObject(i);
						obj = new CmdGetBizcardCards$Items();
						// The response key is the lowercase "cardid", while the item field is
						// named cardId.
						obj.setCardId(tmpObj.optString("cardid"));
						obj.setCardName(tmpObj.optString("cardName"));
						obj.setDesc(tmpObj.optString("desc"));
						obj.setOwnerName(tmpObj.optString("ownerName"));
						obj.setMemberFlag(tmpObj.optString("memberFlag"));
						obj.setTag(tmpObj.optString("tag"));
						items.add(obj);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			CmdGetBizcardCards$Results ret = new CmdGetBizcardCards$Results();
			ret.setTotalNum(totalNum);
			ret.setItems(items);

			listener.onCmdExecuted(ret);
		}
	}
}
