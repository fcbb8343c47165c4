package com.priribex.cmd;

import com.unionpay.upomp.parcel.ep;
import com.unionpay.upomp.parcel.ex;
import com.unionpay.upomp.parcel.ky;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmdStatStoreSignInData implements ep {

	
	public CmdStatStoreSignInData(ex callback){
		this(null, callback);
	}
	
	public CmdStatStoreSignInData(HashMap params, ex callback){
		this.params = params;
		this.callback = callback;
	}
	
	public JSONObject a() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray _params = new JSONArray();
		
	
		json.put("cmd", "STAT_STORE_SIGNIN_DATA");
		json.put("params", _params);
		return json;
	}
	
	public void a(HashMap params){
		if(params == null)
			return;

		String strJsonArray = (String)params.get("items");
		if(strJsonArray != null){
			List<CmdStatStoreSignInData$Items> items = new ArrayList();
			
			try {
				JSONArray jsonArray = new JSONArray(strJsonArray);
				int num = jsonArray.length();
				for(int i = 0; i < num; i++){
					JSONObject jsonItem = jsonArray.getJSONObject(i);
					
					CmdStatStoreSignInData$Items item = new CmdStatStoreSignInData$Items();
					item.setStoreId(jsonItem.getString("storeId"));
					item.setStoreName(jsonItem.getString("storeName"));
					item.setTotalCount(jsonItem.getString("resid"));
					item.setResid(jsonItem.getString("totalCount"));
					item.setAddr(jsonItem.getString("addr"));
					items.add(item);
				}
				
			} catch (JSONException e) {
				ky.a(this.getClass().getName(),e);
			}				
			CmdStatStoreSignInData$Results results = new CmdStatStoreSignInData$Results();
			results.setItems(items);
			callback.a(results);
		}
	}


	private ex callback;
	private HashMap params;
	
}
