package com.priribex.cmd;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a GET_CREDITCARD_DETAIL request from a single id, and delivers the store and offer
 * fields.
 */
public class CmdGetCreditcardDetail implements Command {
	HashMap params;
	CmdCallback listener;
	
	public CmdGetCreditcardDetail(CmdCallback listener) {
		this(null, listener);
	}
	
	public CmdGetCreditcardDetail(HashMap params, CmdCallback cbFunction) {
		this.params = params;
		this.listener = cbFunction;
	}
	
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
			
		JSONArray jsonArray = new JSONArray();
        
		JSONObject jo_0 = new JSONObject();
		jo_0.put("id", params.get("id"));
        jsonArray.put(jo_0);
        
        json.put("cmd", "GET_CREDITCARD_DETAIL");
		json.put("params", jsonArray);
		
		return json;
	}//end public JSONObject toJson() throws JSONException {

	@Override
	public void handleResult(HashMap asyncResults) {
		if(asyncResults != null) {
			CmdGetCreditcardDetail$Results r = new CmdGetCreditcardDetail$Results();
			
			// An empty reply map gives no callback.
			if(asyncResults.size() > 0) {
				String storeId = (String)asyncResults.get("storeId");
				String storeName = (String)asyncResults.get("storeName");
				String address = (String)asyncResults.get("address");
				// Several keys differ in case from the fields they fill: "resid" feeds resId and
				// "cardname" feeds cardName.
				String resId = (String)asyncResults.get("resid");
				String lon = (String)asyncResults.get("lon");
				String lat = (String)asyncResults.get("lat");
				String cardName = (String)asyncResults.get("cardname");
				String title = (String)asyncResults.get("title");
				String date = (String)asyncResults.get("date");
				String desc = (String)asyncResults.get("desc");
				String url = (String)asyncResults.get("url");
				String shareUrl = (String)asyncResults.get("shareUrl");
				String favFlag = (String)asyncResults.get("favFlag");
				String praiseFlag = (String)asyncResults.get("praiseFlag");
				
				r.setStoreId(storeId);
				r.setStoreName(storeName);
				r.setAddress(address);
				r.setResId(resId);
				r.setLon(lon);
				r.setLat(lat);
				r.setCardName(cardName);
				r.setTitle(title);
				r.setDate(date);
				r.setDesc(desc);
				r.setUrl(url);
				r.setShareUrl(shareUrl);
				r.setFavFlag(favFlag);
				r.setPraiseFlag(praiseFlag);
				
				listener.onCmdExecuted(r);
			}//end if(asyncResults.size() > 0) {
		}//end if(asyncResults != null) {
	}//end public void handleResult(HashMap asyncResults) {

}//end public class CmdGetCreditcardDetail implements Command {
