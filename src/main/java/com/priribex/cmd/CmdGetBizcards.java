/*
 * Builds a GET_BIZCARDS request from five values in requestParams and turns the reply into a
 * Results list of Items for the callback supplied at construction. Each reply entry contributes
 * six optional string fields, so a missing key only leaves that field null and does not stop the
 * parse. Items and Results implement Parcelable, so the list can be written into a Parcel.
 */
package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行銷卡
 */
public class CmdGetBizcards implements Command{
	
	CmdCallback callback;
	HashMap requestParams;
	
	/**
	 * Sets requestParams to null. buildRequest looks up values in it unchecked, so building a
	 * request needs the two-argument constructor.
	 */
	public CmdGetBizcards(CmdCallback callback) {
		this(null, callback);
	}
	
	public CmdGetBizcards(HashMap requestParams, CmdCallback callback) {
		this.requestParams = requestParams;
		this.callback = callback;
	}
	
    private String optString(JSONObject obj, String key) throws JSONException{
    	String result = null;
    	if(!obj.isNull(key)){
    		result = obj.getString(key);
    	}
    	return result;
    }
	
	//外部呼叫
	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject requestObj = new JSONObject();

		// Five one-key objects in the fixed order type, curPage, num, c1Id, c2Id. For a map
		// without c2Id, put with a null value drops the key and the last slot is an empty object.
		JSONArray params = new JSONArray();
		JSONObject type = new JSONObject();
		type.put("type", requestParams.get("type"));
		params.put(type);
		
		JSONObject curPage = new JSONObject();
		curPage.put("curPage", requestParams.get("curPage"));
		params.put(curPage);
		
		JSONObject num = new JSONObject();
		num.put("num", requestParams.get("num"));
		params.put(num);
		
		JSONObject c1Id = new JSONObject();
		c1Id.put("c1Id", requestParams.get("c1Id"));
		params.put(c1Id);
		
		JSONObject c2Id = new JSONObject();
		c2Id.put("c2Id", requestParams.get("c2Id"));
		params.put(c2Id);
		
		requestObj.put("cmd", "GET_BIZCARDS");
		requestObj.put("params", params);
		return requestObj;
	}

	@Override
	public void handleResponse(HashMap result){
		if(result != null){
			// totalNum must be a String or absent, or the cast throws ClassCastException.
			String totalNum = (String) result.get("totalNum"); 
			String items = result.get("items") == null ? null : result.get("items").toString();
			
			// Without items nothing is parsed and the callback is not called, even when totalNum
			// is present.
			if(items != null){
				List<CmdGetBizcards.Items> list = new ArrayList<CmdGetBizcards.Items>();
				try {
					JSONArray array = new JSONArray(items);
					int size = array.length();
					// Every field here goes through optString, so only a non-object entry or
					// unparsable items text raises JSONException. That ends the loop and keeps the
					// items read so far.
					for(int i=0;i<size;i++){
						JSONObject obj1 = array.getJSONObject(i);
						CmdGetBizcards.Items item = new CmdGetBizcards.Items();
						item.setBizcardId(optString(obj1, "bizcardId"));
						item.setBizcardName(optString(obj1, "bizcardName"));
						item.setCouponName(optString(obj1, "couponName"));
						item.setAttentionNum(optString(obj1, "attentionNum"));
						// The reply key is resid, stored in the resId field.
						item.setResId(optString(obj1, "resid"));
						item.setAd(optString(obj1, "ad"));
						list.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				CmdGetBizcards.Results results = new CmdGetBizcards.Results();
				results.setTotalNum(totalNum);
				results.setItems(list);
				
				callback.onCmdExecuted(results);
			}
		}
	}	

    public static class Items implements Parcelable{

    	String bizcardId;
    	String bizcardName;
    	String ad;
    	String couponName;
    	String resId;
    	String attentionNum;

    	public static final Parcelable.Creator CREATOR = new GetBizcardsItemCreator();

    	public Items() {
    		super ();
    	} 

    	public String getBizcardId() {
    		return bizcardId;
    	}

    	public void setBizcardId(String bizcardId) {
    		this.bizcardId = bizcardId;
    	}

    	public String getBizcardName() {
    		return bizcardName;
    	}

    	public void setBizcardName(String bizcardName) {
    		this.bizcardName = bizcardName;
    	}

    	public String getResId() {
    		return resId;
    	}

    	public void setResId(String resId) {
    		this.resId = resId;
    	}

    	public String getAd() {
    		return ad;
    	}

    	public void setAd(String ad) {
    		this.ad = ad;
    	}

    	public String getCouponName() {
    		return couponName;
    	}

    	public void setCouponName(String couponName) {
    		this.couponName = couponName;
    	}

    	public String getAttentionNum() {
    		return attentionNum;
    	}

    	public void setAttentionNum(String attentionNum) {
    		this.attentionNum = attentionNum;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	/**
    	 * Writes couponName before resId and ad, which differs from both the field order and the
    	 * parse order, so the creator has to read in this write order.
    	 */
    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		out.writeString(bizcardId);
    		out.writeString(bizcardName);
    		out.writeString(couponName);
    		out.writeString(resId);
    		out.writeString(ad);
    		out.writeString(attentionNum);
    	}
    }

    /**
     * Pairs the totalNum string with the parsed Items list. setItems keeps the passed list itself,
     * so later changes to that list show here.
     */
    public static class Results implements Parcelable{

    	String totalNum;
    	List items = new ArrayList();

    	public static final Parcelable.Creator CREATOR = new GetBizcardsResultsCreator();

    	public Results() {
    		super ();
    	} 

    	public String getTotalNum() {
    		return totalNum;
    	}

    	public void setTotalNum(String totalNum) {
    		this.totalNum = totalNum;
    	}

    	public void setItems(List items) {
    		this.items = items;
    	}

    	public List getItems() {
    		return items;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		out.writeString(totalNum);
    		out.writeList(items);
    	}
    }
}
