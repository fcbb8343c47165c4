/*
 * Builds a SEARCH_BIZCARD_SHOP request from curPage, num, keyword and type, and turns the returned
 * list into Results for the callback. Each element of the "items" array carries a required type
 * along with optional card and market fields, all held in one Items class. Absent optional fields
 * are left null. A missing type aborts the loop, but the callback still receives the items read
 * before it. Items and Results write their fields to a Parcel in a fixed order.
 */
package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Builds a SEARCH_BIZCARD_SHOP request and maps the "items" JSON string into
 * CmdSearchBizcardsShop.Items.
 */
public class CmdSearchBizcardsShop implements Command  {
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
		// params is dereferenced directly, so it must be non-null when buildRequest runs.
		JSONObject jobj = new JSONObject();
		JSONArray prms = new JSONArray();
		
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
		// The fourth positional entry is type, where the by-shop search sends market_id. A null
		// type leaves an empty {}.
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
			// When items is absent the method returns without calling the callback.
			String items = response.get("items") == null ? null : response.get("items").toString();
			if (items == null) return;
			
			ArrayList itemsList = new ArrayList();
			try {
				result = new JSONArray(items);
				
				for(int i=0, n=result.length(); i<n; i++) {
					JSONObject jsonObject = result.getJSONObject(i);
					
					CmdSearchBizcardsShop.Items item = new CmdSearchBizcardsShop.Items();
					// type uses getString, so an element without it throws and stops the loop. For
					// example, [{"type":"1"},{"bizcardId":"5"}] yields one item, and the callback
					// runs with that single item.
					item.setType(jsonObject.getString("type"));
					item.setBizcardId(getOptionalString(jsonObject, "bizcardId"));
					item.setBizcardName(getOptionalString(jsonObject, "bizcardName"));
					// market_id and market_name are snake_case in the JSON but are stored in
					// camelCase fields.
					item.setMarketId(getOptionalString(jsonObject, "market_id"));
					item.setMarketName(getOptionalString(jsonObject, "market_name"));
					item.setCouponName(getOptionalString(jsonObject, "couponName"));
					item.setAttentionNum(getOptionalString(jsonObject, "attentionNum"));
					item.setResid(getOptionalString(jsonObject, "resid"));
					
					itemsList.add(item);
				}
			} catch (JSONException e) {
				// The callback below still runs with whatever was parsed before the failure.
				e.printStackTrace();
			}
			
			CmdSearchBizcardsShop.Results results = new CmdSearchBizcardsShop.Results();
			results.setTotalNum(totalNum);
			results.setItems(itemsList);
			
			callback.onCmdExecuted(results);
		}
	}
	
	// Returns the value for key, or null when it is missing or JSON null.
	private String getOptionalString(JSONObject jsonObject, String key) throws JSONException {
		String retVal = null;
		if(!jsonObject.isNull(key)) retVal = jsonObject.getString(key);
		return retVal;
	}

    /**
     * One search hit. type is always set, and every other field may be null.
     */
    public static class Items implements Parcelable {
    	String type;
    	String bizcardId;
    	String bizcardName;
    	String resid;
    	String marketId;
    	String marketName;
    	String couponName;
    	String attentionNum;

    	public String getType() {
    		return type;
    	}
    	public void setType(String type) {
    		this.type = type;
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
    	public String getResid() {
    		return resid;
    	}
    	public void setResid(String resid) {
    		this.resid = resid;
    	}
    	public String getMarketId() {
    		return marketId;
    	}
    	public void setMarketId(String marketId) {
    		this.marketId = marketId;
    	}
    	public String getMarketName() {
    		return marketName;
    	}
    	public void setMarketName(String marketName) {
    		this.marketName = marketName;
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

    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// Written in declaration order, which differs from the order handleResponse sets the
    		// fields. Reading must follow this sequence.
    		dest.writeString(type);
    		dest.writeString(bizcardId);
    		dest.writeString(bizcardName);
    		dest.writeString(resid);
    		dest.writeString(marketId);
    		dest.writeString(marketName);
    		dest.writeString(couponName);
    		dest.writeString(attentionNum);
    	}

    	public static final Parcelable.Creator CREATOR = new CmdSearchBizcardsShopItemsCreator();
    }

    public static class Results implements Parcelable {
    	String totalNum;
    	/**
    	 * Starts empty and is replaced by the parsed ArrayList in handleResponse.
    	 */
    	List items = new ArrayList();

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
    	public void writeToParcel(Parcel dest, int flags) {
    		// totalNum comes first, then the list through writeList.
    		dest.writeString(totalNum);
    		dest.writeList(items);
    	}

    	public static final Parcelable.Creator CREATOR = new CmdSearchBizcardsShopResultsCreator();
    }
}
