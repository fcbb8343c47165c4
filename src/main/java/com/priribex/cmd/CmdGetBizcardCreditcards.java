package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command that asks for all the credit card offers under a business card.
 */
public class CmdGetBizcardCreditcards implements Command {

	HashMap params;
	CmdCallback listener;

	public CmdGetBizcardCreditcards(CmdCallback listener) {
		this(null, listener);
	}

	/**
	 * 取得Bizcard下的所有信用卡優惠
	 * @param params
	 *            {id}
	 * @param listener
	 */
	public CmdGetBizcardCreditcards(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public JSONObject buildRequest() throws JSONException {
		// With no params the method returns null instead of building a request.
		if (params == null) {
			return null;
		}

		JSONObject reqJson = new JSONObject();
		JSONArray parameter = new JSONArray();

		JSONObject id = new JSONObject();

		id.put("id", params.get("id"));
		parameter.put(id);

		reqJson.put("cmd", "GET_BIZCARD_CREDITCARDS");
		reqJson.put("params", parameter);

		return reqJson;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleResponse(HashMap rspHash) {

		if (rspHash != null) {

			String totalNum = (String) rspHash
					.get("totalNum");
			JSONArray jArray = (JSONArray) rspHash.get("items");
			List items = new ArrayList();
			CmdGetBizcardCreditcards$Items obj = null;
			CmdGetBizcardCreditcards$Results ret = new CmdGetBizcardCreditcards$Results();

			try {
				// A missing "items" entry makes jArray null, and the NullPointerException thrown
				// here is not caught by the handler below.
				int length = jArray.length();
				for (int i = 0; i < length; i++) {
					obj = new CmdGetBizcardCreditcards$Items();
					JSONObject tmpObj = jArray.getJSONObject(i);					
					String id = (String) tmpObj.optString("id");
					// The response key is the lowercase "cardname".
					String cardName = (String) tmpObj.optString("cardname");
					String title = (String) tmpObj.optString("title");
					String resid = (String) tmpObj.optString("resid");
					String date = (String) tmpObj.optString("date");
					String pubDate = (String) tmpObj.optString("pubDate");
					String couponNum = (String) tmpObj.optString("couponNum");
					String browseNum = (String) tmpObj.optString("browseNum");
					String imgHit = (String)tmpObj.optString("imgHit");	
					String imgWid = (String)tmpObj.optString("imgWid");		
					obj.setId(id);
					obj.setCardName(cardName);
					obj.setTitle(title);
					obj.setResid(resid);
					obj.setImgHit(imgHit);
					obj.setImgWid(imgWid);
					obj.setDate(date);
					obj.setPubDate(pubDate);
					obj.setCouponNum(couponNum);
					obj.setBrowseNum(browseNum);

					items.add(obj);
				}
				// totalNum and the items are set only after a complete parse. If parsing fails,
				// the listener receives an empty result.
				ret.setTotalNum(totalNum);
				ret.setItems(items);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			listener.onCmdExecuted(ret);
		}
	}
}
