package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command that asks for the stores of one credit card offer under a business card.
 */
public class CmdGetBizcardCreditcardStores implements Command {

	HashMap params;
	CmdCallback listener;

	public CmdGetBizcardCreditcardStores(CmdCallback listener) {
		this(null, listener);
	}

	/**
	 * 取得Bizcard Creditcard下的所有門市
	 * @param params
	 *            {id,card_id}
	 * @param listener
	 */
	public CmdGetBizcardCreditcardStores(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public JSONObject buildRequest() throws JSONException {
		if (params == null) {
			return null;
		}

		JSONObject reqJson = new JSONObject();
		JSONArray parameter = new JSONArray();

		JSONObject cardid = new JSONObject();
		JSONObject cardName = new JSONObject();

		// The request keys are "id" and "card_id". The local variable names cardid and cardName do
		// not match the keys they carry.
		cardid.put("id", params.get("id"));
		parameter.put(cardid);
		cardName.put("card_id", params.get("card_id"));
		parameter.put(cardName);

		reqJson.put("cmd", "GET_BIZCARD_CREDITCARD_STORES");
		reqJson.put("params", parameter);

		return reqJson;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleResponse(HashMap rspHash) {
		if (rspHash != null) {

			String totalNum = (String) rspHash.get("totalNum");
			JSONArray jArray = (JSONArray) rspHash.get("items");				
			String cardName = (String) rspHash.get("creditcard_name");
			List items = new ArrayList();
			CmdGetBizcardCreditcardStores$Items obj = null;
			CmdGetBizcardCreditcardStores$Results ret = new CmdGetBizcardCreditcardStores$Results();
			
			try {
				// There is no null check on jArray. A missing "items" entry throws a
				// NullPointerException here, which the JSONException handler does not catch.
				int length = jArray.length();
				for (int i = 0; i < length; i++) {
					obj = new CmdGetBizcardCreditcardStores$Items();
					JSONObject tmpObj = jArray.getJSONObject(i);					
					String id = (String)tmpObj.optString("id");	
					String storeName = (String)tmpObj.optString("storeName");					
					String title = (String)tmpObj.optString("title");
					String resid = (String)tmpObj.optString("resid");
					obj.setId(id);
					obj.setStoreName(storeName);
					obj.setTitle(title);
					obj.setResid(resid);
					items.add(obj);
				}
				
				// The setters run only after the whole loop finishes. If parsing fails, the
				// listener gets a result with a null totalNum and creditcardName and an empty
				// list.
				ret.setTotalNum(totalNum);
				ret.setItems(items);	
				ret.setCreditcardName(cardName);	
			} catch (JSONException e) {
				e.printStackTrace();
			}			
			listener.onCmdExecuted(ret);
		}
	}
}
