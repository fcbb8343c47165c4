package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a SEARCH_BIZCARD_SHOP request and maps the "items" JSON string into
 * CmdSearchBizcardsShop$Items.
 */
public class CmdSearchBizcardsShop implements ApiCommand  {
	HashMap params;
	
	CmdCallback callback;
	
	public CmdSearchBizcardsShop(CmdCallback callback) {
		this(null, callback);
	}
	
	public CmdSearchBizcardsShop(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject jobj = new JSONObject();
		JSONArray prms = new JSONArray();
		
		// Sent in order curPage, num, keyword, type, each as its own one-key object.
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
		o.put("type", params.get("type"));
		prms.put(o);
		
		jobj.put("cmd", "SEARCH_BIZCARD_SHOP");
		jobj.put("params", prms);
		
		return jobj;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		if (response != null) {
			JSONArray result = null;
			String totalNum = (String) response.get("totalNum");
			String items = (String) response.get("items");
			// Without items the response is dropped and no callback happens.
			if (items == null) return;
			
			ArrayList itemsList = new ArrayList();
			try {
				result = new JSONArray(items);
				
				for(int i=0, n=result.length(); i<n; i++) {
					JSONObject jsonObject = result.getJSONObject(i);
					
					CmdSearchBizcardsShop$Items item = new CmdSearchBizcardsShop$Items();
					// type is required: an element lacking it throws and stops the loop, keeping
					// earlier items only.
					item.setType(jsonObject.getString("type"));
					item.setBizcardId(getOptionalString(jsonObject, "bizcardId"));
					item.setBizcardName(getOptionalString(jsonObject, "bizcardName"));
					item.setMarketId(getOptionalString(jsonObject, "market_id"));
					item.setMarketName(getOptionalString(jsonObject, "market_name"));
					item.setCouponName(getOptionalString(jsonObject, "couponName"));
					item.setAttentionNum(getOptionalString(jsonObject, "attentionNum"));
					item.setResid(getOptionalString(jsonObject, "resid"));
					
					itemsList.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			CmdSearchBizcardsShop$Results results = new CmdSearchBizcardsShop$Results();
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
