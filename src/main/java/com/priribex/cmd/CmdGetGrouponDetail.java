/*
 * Builds a GET_GROUPON_DETAIL request holding one "id" parameter, and copies seventeen string
 * fields of the reply map into a Results object for the callback. buildRequest returns null rather
 * than a request when the command was built without a parameter map. handleResponse reads
 * snake_case reply keys such as "join_num" and "biz_id" into camelCase fields, and calls the
 * listener only for a non-empty reply. Results is a flat Parcelable written as its seventeen
 * strings in declaration order.
 */
package com.priribex.cmd;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

public class CmdGetGrouponDetail implements Command {
	/**
	 * May be null, in which case buildRequest returns null.
	 */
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
	public JSONObject buildRequest() throws JSONException {
		JSONObject json;
		
		// A null map short-circuits to a null return, so the caller gets no JSONObject.
		if(params==null) {
			json = null;
		} else { 
			json = new JSONObject();
			
			JSONArray jsonArray = new JSONArray();
	        
			// For params {id:"3"} the request is
			// {"cmd":"GET_GROUPON_DETAIL","params":[{"id":"3"}]}; a map without "id" gives [{}].
			JSONObject jo_0 = new JSONObject();
			jo_0.put("id", params.get("id"));
	        jsonArray.put(jo_0);
	        
	        json.put("cmd", "GET_GROUPON_DETAIL");
			json.put("params", jsonArray);
		}
		
		return json;
	}//end public JSONObject buildRequest() throws JSONException {

	@Override
	public void handleResponse(HashMap asyncResults) {
		if(asyncResults != null) {
			// Created before the size check, but delivered only in the non-empty branch.
			CmdGetGrouponDetail.Results r = new CmdGetGrouponDetail.Results();
			
			// A null reply map and an empty one both end without a callback.
			if(asyncResults.size() > 0) {
				// Each value is cast to String; absent keys give null, which is copied through
				// unchanged.
				String id = (String)asyncResults.get("id");
				String name = (String)asyncResults.get("name");
				String desc = (String)asyncResults.get("desc");
				String resId = (String)asyncResults.get("resid");
				String expire = (String)asyncResults.get("expire");
				// Snake_case reply keys map to camelCase fields. join_num fills joinNum and
				// old_price fills oldPrice. biz_id, biz_name and biz_ad fill the biz fields, and
				// partner_code and outer_code fill partnerCode and outerCode.
				String joinNum = (String)asyncResults.get("join_num");
				String feature = (String)asyncResults.get("feature");
				String instruction = (String)asyncResults.get("instruction");
				String oldPrice = (String)asyncResults.get("old_price");
				String price = (String)asyncResults.get("price");
				String bizId = (String)asyncResults.get("biz_id");
				String bizName = (String)asyncResults.get("biz_name");
				String bizAd = (String)asyncResults.get("biz_ad");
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
				
				// Called once, with all seventeen fields set from the reply.
				listener.onCmdExecuted(r);
			}//end if(asyncResults.size() > 0) {
		}//end if(asyncResults != null) {
	}//end public void handleResponse(HashMap asyncResults) {


    /**
     * A flat holder for the groupon reply; every field is a string and stays null until
     * handleResponse sets it.
     */
    public static class Results implements Parcelable {
    		public static final Parcelable.Creator CREATOR = new GrouponResultsCreator();

    		String id;
    		String name;
    		String desc;
    		String resId;
    		String expire;
    		String joinNum;
    		String feature;
    		String instruction;
    		String oldPrice;
    		String price;
    		String bizId;
    		String bizName;
    		String bizAd;
    		String resIdAlt;
    		String partnerCode;
    		String outerCode;
    		String needDateFlag;

    		public String getName() {
    			return name;
    		}

    		public void setId(String id) {
    			this.id = id;
    		}

    		public String getDesc() {
    			return desc;
    		}

    		public void setName(String name) {
    			this.name = name;
    		}

    		public String getResId() {
    			return resId;
    		}

    		public void setDesc(String desc) {
    			this.desc = desc;
    		}

    		public String getExpire() {
    			return expire;
    		}

    		public void setResId(String resId) {
    			this.resId = resId;
    		}

    		public String getJoinNum() {
    			return joinNum;
    		}

    		public void setExpire(String expire) {
    			this.expire = expire;
    		}

    		public String getFeature() {
    			return feature;
    		}

    		public void setJoinNum(String joinNum) {
    			this.joinNum = joinNum;
    		}

    		public String getInstruction() {
    			return instruction;
    		}

    		public void setFeature(String feature) {
    			this.feature = feature;
    		}

    		public String getOldPrice() {
    			return oldPrice;
    		}

    		public void setInstruction(String instruction) {
    			this.instruction = instruction;
    		}

    		public String getPrice() {
    			return price;
    		}

    		public void setOldPrice(String oldPrice) {
    			this.oldPrice = oldPrice;
    		}

    		public String getBizName() {
    			return bizName;
    		}

    		public void setPrice(String price) {
    			this.price = price;
    		}

    		public String getBizAd() {
    			return bizAd;
    		}

    		public void setBizId(String bizId) {
    			this.bizId = bizId;
    		}

    		public String getResIdAlt() {
    			return resIdAlt;
    		}

    		public void setBizName(String bizName) {
    			this.bizName = bizName;
    		}

    		public void setBizAd(String bizAd) {
    			this.bizAd = bizAd;
    		}

    		public void setResIdAlt(String resIdAlt) {
    			this.resIdAlt = resIdAlt;
    		}

    		public void setPartnerCode(String partnerCode) {
    			this.partnerCode = partnerCode;
    		}

    		public void setOuterCode(String outerCode) {
    			this.outerCode = outerCode;
    		}

    		public void setNeedDateFlag(String needDateFlag) {
    			this.needDateFlag = needDateFlag;
    		}

    		public int describeContents() {
    			// Zero because only strings are written.
    			return 0;
    		}

    		public void writeToParcel(Parcel dest, int flags) {
    			// The parcel layout is the seventeen strings in declaration order, and a reader
    			// has to consume them in exactly this sequence.
    			dest.writeString(id);
    			dest.writeString(name);
    			dest.writeString(desc);
    			dest.writeString(resId);
    			dest.writeString(expire);
    			dest.writeString(joinNum);
    			dest.writeString(feature);
    			dest.writeString(instruction);
    			dest.writeString(oldPrice);
    			dest.writeString(price);
    			dest.writeString(bizId);
    			dest.writeString(bizName);
    			dest.writeString(bizAd);
    			dest.writeString(resIdAlt);
    			dest.writeString(partnerCode);
    			dest.writeString(outerCode);
    			dest.writeString(needDateFlag);
    		}
    }//end public class CmdGetGrouponDetail.Results implements Parcelable {
}//end public class CmdGetGrouponDetail implements Command {
