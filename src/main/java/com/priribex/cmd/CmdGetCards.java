package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a GET_CARDS request from a parameter map and turns the reply map into a
 * CmdGetCards$Results passed to the listener.
 */
public class CmdGetCards implements Command {
	HashMap params;
	CmdCallback listener;
	
	public CmdGetCards(CmdCallback listener) {
		this(null, listener);
	}
	
	public CmdGetCards(HashMap params, CmdCallback cbFunction) {
		this.params = params;
		this.listener = cbFunction;
	}
	
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray jsonArray = new JSONArray();
		
        JSONObject jo_0 = new JSONObject();
        jo_0.put("cid", params.get("cid"));
        jsonArray.put(jo_0);
        
        JSONObject jo_1 = new JSONObject();
        jo_1.put("distId", params.get("distId"));
        jsonArray.put(jo_1);
        
        JSONObject jo_2 = new JSONObject();
        jo_2.put("key", params.get("key"));
        jsonArray.put(jo_2);
        
        JSONObject jo_3 = new JSONObject();
        jo_3.put("num", params.get("num"));
        jsonArray.put(jo_3);
        
        JSONObject jo_4 = new JSONObject();
        jo_4.put("curPage", params.get("curPage"));
        jsonArray.put(jo_4);
        
        JSONObject jo_5 = new JSONObject();
        jo_5.put("order", params.get("order"));
        jsonArray.put(jo_5);
        
        json.put("cmd", "GET_CARDS");
		json.put("params", jsonArray);
		
		return json;
	}//end public JSONObject toJson() throws JSONException {

	@Override
	public void handleResult(HashMap asyncResults) {
		if(asyncResults != null) {
			String totalNum = (String)asyncResults.get("totalNum");
			List items = new ArrayList();
			
			// A malformed entry stops the loop, but the items parsed before it are still
			// delivered.
			try {
				JSONArray jsonArray = (JSONArray)asyncResults.get("items");
				
				if(jsonArray != null) {
					int len = jsonArray.length();
					for(int i = 0; i < len; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
			            
			            CmdGetCards$Items item = new CmdGetCards$Items();
			            // optString gives an empty string for a missing key, so card fields are
			            // never null. The reply key is lower-case "cardid".
			            item.setCardId(jo.optString("cardid"));
			            item.setCardName(jo.optString("cardName"));
			            item.setDesc(jo.optString("desc"));
			            item.setOwnerName(jo.optString("ownerName"));
			            item.setMemberFlag(jo.optString("memberFlag"));
			            item.setTag(jo.optString("tag"));

			            items.add(item);
			        }//end for(int i = 0; i < len; i++) {	
				}
			} catch(JSONException je) {
				je.printStackTrace();
			}
			
			CmdGetCards$Results r = new CmdGetCards$Results();
			r.setTotalNum(totalNum);
			r.setItems(items);
			
			listener.onCmdExecuted(r);
		}//end if(asyncResults != null) {
	}//end public void handleResult(HashMap asyncResults) {

}//end public class CmdGetCards implements Command {
