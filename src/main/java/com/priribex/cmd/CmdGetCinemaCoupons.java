package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a GET_CINEMA_COUPONS request keyed by "cId" and delivers the cinema header plus its
 * coupon list.
 */
public class CmdGetCinemaCoupons implements Command {
	HashMap params;
	CmdCallback listener;
	
	public CmdGetCinemaCoupons(CmdCallback listener) {
		this(null, listener);
	}
	
	public CmdGetCinemaCoupons(HashMap params, CmdCallback cbFunction) {
		this.params = params;
		this.listener = cbFunction;
	}
	
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json;
		
		if(params==null) {
			json = null;
		} else { 
			json = new JSONObject();
			
			JSONArray jsonArray = new JSONArray();
	        
	        JSONObject jo_0 = new JSONObject();
	        jo_0.put("cId", params.get("cId"));
	        jsonArray.put(jo_0);
	        
	        json.put("cmd", "GET_CINEMA_COUPONS");
			json.put("params", jsonArray);
		}
		
		return json;
	}//end public JSONObject toJson() throws JSONException {

	@Override
	public void handleResult(HashMap asyncResults) {
		// The header fields are cast to String straight from the map, so a non-string value there
		// throws ClassCastException.
		if(asyncResults != null) {
			String desc = (String)asyncResults.get("desc");
			String cName = (String)asyncResults.get("cName");
			String addr = (String)asyncResults.get("addr");
			String lon = (String)asyncResults.get("lon");
			String lat = (String)asyncResults.get("lat");
			
			JSONArray jsonArray = (JSONArray)asyncResults.get("items");
			List items = new ArrayList();
			if(jsonArray!=null) {
				// A JSONException ends parsing at the bad entry, but the header and any earlier
				// items are still delivered.
				try {
					int len = jsonArray.length();
					for(int i = 0; i < len; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						
						CmdGetCinemaCoupons$Items item = new CmdGetCinemaCoupons$Items();
				        item.setId(jo.optString("id"));
				        item.setName(jo.optString("name"));
				        item.setPrice(jo.optString("price"));
				        item.setType(jo.optString("type"));
				        item.setValidate(jo.optString("validate"));
				        item.setCpname(jo.optString("cpname"));
				        
				        items.add(item);
				    }//end for(int i = 0; i < len; i++) {
				} catch(JSONException je) {
					je.printStackTrace();
				}
			}//end if(jsonArray!=null) {
			
			CmdGetCinemaCoupons$Results r = new CmdGetCinemaCoupons$Results();
			r.setDesc(desc);
			r.setCName(cName);
			r.setAddr(addr);
			r.setLon(lon);
			r.setLat(lat);
			r.setItems(items);
			
			listener.onCmdExecuted(r);
		}//end if(asyncResults != null) {
	}//end public void handleResult(HashMap asyncResults) {
}
