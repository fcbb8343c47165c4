package com.priribex.cmd;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开卡
 */
public class CmdOpenVipCard implements Command {

	HashMap params = null;
	CmdCallback listener = null;

	public CmdOpenVipCard(CmdCallback listener) {
		this(null, listener);
	}

	public CmdOpenVipCard(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject request = null;

		// With no params this returns null rather than a request without a card id.
		if (this.params == null) {
			return request;
		}

		request = new JSONObject();

		JSONArray paramArray = new JSONArray();

		JSONObject cardid = new JSONObject();
		cardid.put("cardid", this.params.get("cardid"));
		paramArray.put(cardid);

		request.put("cmd", "OPEN_VIP_CARD");
		request.put("params", paramArray);

		return request;
	}

	@Override
	public void handleResponse(HashMap result) {
		if (result != null) {
			// An empty map still reaches the listener, as a Results with every field null.
			CmdOpenVipCard$Results results = new CmdOpenVipCard$Results();

			if (result.size() > 0) {
				// Each field is cast to String; a non-string value throws ClassCastException.
				String respondResult = (String) result.get("result");

				String cardno = (String) result.get("cardno");
				String expire = (String) result.get("expire");
				String giftTitle = (String) result.get("giftTitle");
				String giftDesc = (String) result.get("giftDesc");
				String giftExpireDate = (String) result.get("giftExpireDate");
				String openGiftId = (String) result.get("openGiftId");
				// errorDesc is copied alongside the card fields, whatever the result code is.
				String errorDesc = (String) result.get("errorDesc");

				results.setResult(respondResult);
				results.setCardNo(cardno);
				results.setExpire(expire);
				results.setGiftTitle(giftTitle);
				results.setGiftDesc(giftDesc);
				results.setGiftExpireDate(giftExpireDate);
				results.setOpenGiftId(openGiftId);
				results.setErrorDesc(errorDesc);
			}

			this.listener.onCmdExecuted(results);
		}
	}
}
