package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a SEARCH_BIZCARD_BY_SHOP request and maps the "items" JSON string into
 * CmdSearchBizcardByShop$Items.
 */
public class CmdSearchBizcardByShop implements ApiCommand  {
	HashMap params;
	
	CmdCallback callback;
	
	public CmdSearchBizcardByShop(CmdCallback callback) {
		this(null, callback);
	}
	
	public CmdSearchBizcardByShop(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject jobj = new JSONObject();
		JSONArray prms = new JSONArray();
		
		// Sent in order curPage, num, keyword, market_id, each as a one-key object.
		JSONObject o = null;
		o = new JSONObject();
		o.put("curPage", params.get("curPage"));
		prms.put(o);
		
		o = new JSONObject();
		o.put("num", params.get("num"));
		prms.put(o);
		
		o = new JSONObject();
		o.put("keyword", params.get("keyword"));
		prms.put(o);

		o = new JSONObject();
		o.put("market_id", params.get("market_id"));
		prms.put(o);
		
		jobj.put("cmd", "SEARCH_BIZCARD_BY_SHOP");
		jobj.put("params", prms);
		
		return jobj;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		if (response != null) {
			JSONArray result = null;
			String totalNum = (String) response.get("totalNum");
			String items = (String) response.get("items");
			// Missing items means no callback at all.
			if (items == null) return;
			
			ArrayList itemsList = new ArrayList();
			try {
				result = new JSONArray(items);
				
				for(int i=0, n=result.length(); i<n; i++) {
					JSONObject jsonObject = result.getJSONObject(i);
					
					CmdSearchBizcardByShop$Items item = new CmdSearchBizcardByShop$Items();
					// Every field is optional here, so only a malformed element or non-object
					// entry stops parsing, leaving a partial list.
					item.setBizcardId(getOptionalString(jsonObject, "bizcardId"));
					item.setStoreName(getOptionalString(jsonObject, "storeName"));
					item.setAd(getOptionalString(jsonObject, "ad"));
					item.setResid(getOptionalString(jsonObject, "resid"));
					item.setCouponName(getOptionalString(jsonObject, "couponName"));
					item.setCouponNum(getOptionalString(jsonObject, "couponNum"));
					item.setAttentionNum(getOptionalString(jsonObject, "attentionNum"));

					itemsList.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			CmdSearchBizcardByShop$Results results = new CmdSearchBizcardByShop$Results();
			results.setTotalNum(totalNum);
			results.setItems(itemsList);
			
			callback.onResult(results);
		}
	}
	
	// Returns the value for key, or null when it is missing or JSON null.
	private String getOptionalString(JSONObject jsonObject, String key) throws JSONException {
		String retVal = null;
		if(!jsonObject.isNull(key)) retVal = jsonObject.getString(key);
		return retVal;
	}
}
