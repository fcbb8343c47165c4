package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活動列表
 */
public class CmdGetActivitys implements ApiCommand{
	
	CmdCallback callback;
	
	public CmdGetActivitys(CmdCallback callback) {
		this.callback = callback;
	}
	
    /**
     * Returns null only when the key is absent; a key that is present goes to getString whatever
     * its value.
     */
    private String optString(JSONObject obj, String key) throws JSONException{
    	String result = null;
    	if(obj.has(key)){
    		result = obj.getString(key);
    	}
    	return result;
    }
	
	//外部呼叫
	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject objRoot = new JSONObject();

		// This request has no parameters, only an empty params array.
		JSONArray array = new JSONArray();
		objRoot.put("cmd", "GET_ACTIVITYS");
		objRoot.put("params", array);
		return objRoot;
	}

	@Override
	public void parseResponse(HashMap result){
		// The callback fires only when both result and its "items" string are non-null; otherwise
		// nothing is reported.
		if(result != null){
			String totalNum = (String) result.get("totalNum"); 
			String items = (String) result.get("items");
			
			if(items != null){
				List<CmdGetActivitys$Items> list = new ArrayList<CmdGetActivitys$Items>();
				// A JSONException stops the loop at the bad entry, but the entries parsed before
				// it are still delivered. totalNum may be null.
				try {
					JSONArray array = new JSONArray(items);
					int size = array.length();
					for(int i=0;i<size;i++){
						JSONObject obj1 = array.getJSONObject(i);
						CmdGetActivitys$Items item = new CmdGetActivitys$Items();
						item.setItemId(optString(obj1, "id"));
						item.setItemName(optString(obj1, "name"));
						item.setStartDate(optString(obj1, "datstart"));
						item.setEndDate(optString(obj1, "datend"));
						item.setResId(optString(obj1, "resid"));
						item.setUrl(optString(obj1, "url"));
						list.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				CmdGetActivitys$Results results = new CmdGetActivitys$Results();
				results.setTotalNum(totalNum);
				results.setItems(list);
				
				callback.onResult(results);
			}
		}
	}	
}
