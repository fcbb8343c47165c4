package com.priribex.cmd;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a GET_GROUPON_DETAIL request from an id, and delivers the deal, business and partner
 * fields.
 */
public class CmdGetGrouponDetail implements Command {
	HashMap params;
	CmdCallback listener;
	
	public CmdGetGrouponDetail(CmdCallback listener) {
		this(null, listener);
	}
	
	public CmdGetGrouponDetail(HashMap params, CmdCallback cbFunction) {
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
			jo_0.put("id", params.get("id"));
	        jsonArray.put(jo_0);
	        
	        json.put("cmd", "GET_GROUPON_DETAIL");
			json.put("params", jsonArray);
		}
		
		return json;
	}//end public JSONObject toJson() throws JSONException {

	@Override
	public void handleResult(HashMap asyncResults) {
		if(asyncResults != null) {
			CmdGetGrouponDetail$Results r = new CmdGetGrouponDetail$Results();
			
			// An empty map means no callback.
			if(asyncResults.size() > 0) {
				String id = (String)asyncResults.get("id");
				String name = (String)asyncResults.get("name");
				String desc = (String)asyncResults.get("desc");
				String resId = (String)asyncResults.get("resid");
				String expire = (String)asyncResults.get("expire");
				// Reply keys use snake_case (join_num, old_price, biz_id and others), while
				// needDateFlag and the result fields use camelCase.
				String joinNum = (String)asyncResults.get("join_num");
				String feature = (String)asyncResults.get("feature");
				String instruction = (String)asyncResults.get("instruction");
				String oldPrice = (String)asyncResults.get("old_price");
				String price = (String)asyncResults.get("price");
				String bizId = (String)asyncResults.get("biz_id");
				String bizName = (String)asyncResults.get("biz_name");
				String bizAd = (String)asyncResults.get("biz_ad");
				// This reads the same "resid" key as resId, so resIdAlt always equals resId.
				String resIdAlt = (String)asyncResults.get("resid");
				String partnerCode = (String)asyncResults.get("partner_code");
				String outerCode = (String)asyncResults.get("outer_code");
				String needDateFlag = (String)asyncResults.get("needDateFlag");
				
				r.setId(id);
				r.setName(name);
				r.setDesc(desc);
				r.setResId(resId);
				r.setExpire(expire);
				r.setJoinNum(joinNum);
				r.setFeature(feature);
				r.setInstruction(instruction);
				r.setOldPrice(oldPrice);
				r.setPrice(price);
				r.setBizId(bizId);
				r.setBizName(bizName);
				r.setBizAd(bizAd);
				r.setResIdAlt(resIdAlt);
				r.setPartnerCode(partnerCode);
				r.setOuterCode(outerCode);
				r.setNeedDateFlag(needDateFlag);
				
				listener.onCmdExecuted(r);
			}//end if(asyncResults.size() > 0) {
		}//end if(asyncResults != null) {
	}//end public void handleResult(HashMap asyncResults) {

}//end public class CmdGetGrouponDetail implements Command {
