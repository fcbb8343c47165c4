package com.priribex.cmd;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a GET_COUPON_DETAIL request from id, bid and storeid, and delivers the coupon with its
 * owner.
 */
public class CmdGetCouponDetail implements Command {
	HashMap params;
	CmdCallback listener;
	
	public CmdGetCouponDetail(CmdCallback listener) {
		this(null, listener);
	}
	
	public CmdGetCouponDetail(HashMap params, CmdCallback cbFunction) {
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
        
        JSONObject jo_1 = new JSONObject();
        jo_1.put("bid", params.get("bid"));
        jsonArray.put(jo_1);
        
        JSONObject jo_2 = new JSONObject();
        jo_2.put("storeid", params.get("storeid"));
        jsonArray.put(jo_2);
        
        json.put("cmd", "GET_COUPON_DETAIL");
		json.put("params", jsonArray);
		
		return json;
	}//end public JSONObject toJson() throws JSONException {

	@Override
	public void handleResult(HashMap asyncResults) {
		if(asyncResults != null) {
			CmdGetCouponDetail$Results r = new CmdGetCouponDetail$Results();
			// The owner is created up front, so the result always carries one. If "owner" is
			// absent, every field in it stays null.
			CmdGetCouponDetail$Owner owner = new CmdGetCouponDetail$Owner();
			
			// An empty map means no callback at all, so the listener never hears about an empty
			// reply. The card and cinema commands do call back in that case.
			if(asyncResults.size() > 0) {
				String title = (String)asyncResults.get("title");
				String expire = (String)asyncResults.get("expire");
				String type = (String)asyncResults.get("type");
				String use = (String)asyncResults.get("use");
				String range = (String)asyncResults.get("range");
				// The reply key is lower-case "resid".
				String resId = (String)asyncResults.get("resid");
				String desc = (String)asyncResults.get("desc");
				String shareUrl = (String)asyncResults.get("shareUrl");
				String favFlag = (String)asyncResults.get("favFlag");
				String praiseFlag = (String)asyncResults.get("praiseFlag");
				JSONObject jsonObj = (JSONObject)asyncResults.get("owner");
				if(jsonObj != null) {
					// Inside the owner, optString turns missing keys into empty strings, unlike
					// the top-level fields, which can be null.
					String ownerType = jsonObj.optString("type");
					String ownerId = jsonObj.optString("id");
					String ownerName = jsonObj.optString("name");
					String ownerLogoResId = jsonObj.optString("logo_resid");
					String ownerAd = jsonObj.optString("ad");
					String contentFlag = jsonObj.optString("contentFlag");
					String lon = jsonObj.optString("lon");
					String lat = jsonObj.optString("lat");
					
					owner.setType(ownerType);
					owner.setId(ownerId);
					owner.setName(ownerName);
					owner.setLogoResid(ownerLogoResId);
					owner.setAd(ownerAd);
					owner.setContentFlag(contentFlag);
					owner.setLon(lon);
					owner.setLat(lat);
				}//end if(jsonObj != null) {
				
				r.setTitle(title);
				r.setExpire(expire);
				r.setType(type);
				r.setUse(use);
				r.setRange(range);
				r.setResId(resId);
				r.setDesc(desc);
				r.setShareUrl(shareUrl);
				r.setFavFlag(favFlag);
				r.setPraiseFlag(praiseFlag);
				r.setOwner(owner);
				
				listener.onCmdExecuted(r);
			}
		}//end if(asyncResults != null) {
	}//end public void handleResult(HashMap asyncResults) {
	
}//end public class CmdGetCouponDetail implements Command {
