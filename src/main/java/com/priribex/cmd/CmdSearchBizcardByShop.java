/*
 * Builds a SEARCH_BIZCARD_BY_SHOP paging search from curPage, num, keyword and market_id, and
 * turns the returned card list into a Results object for the callback. handleResponse parses the
 * "items" value into Items records. Each field is taken with getOptionalString, so any missing key
 * simply yields null. totalNum passes straight through from the response map. Items and Results
 * write themselves to a Parcel as ordered fields, so write order and read order must agree.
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
 * Builds a SEARCH_BIZCARD_BY_SHOP request and maps the "items" JSON string into
 * CmdSearchBizcardByShop.Items.
 */
public class CmdSearchBizcardByShop implements Command  {
	HashMap params;
	
	CmdCallback callback;
	
	public CmdSearchBizcardByShop(CmdCallback callback) {
		this(null, callback);
	}
	
	public CmdSearchBizcardByShop(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		// The object is built unconditionally and params is dereferenced directly, so params must
		// be non-null here.
		JSONObject jobj = new JSONObject();
		JSONArray prms = new JSONArray();
		
		JSONObject o = null;
		o = new JSONObject();
		// The positional order is curPage, num, keyword, market_id. market_id is sent under the
		// same underscore key it is read from in params.
		o.put("curPage", params.get("curPage"));
		prms.put(o);
		
		o = new JSONObject();
		o.put("num", params.get("num"));
		prms.put(o);
		
		o = new JSONObject();
		o.put("keyword", params.get("keyword"));
		prms.put(o);

		o = new JSONObject();
		o.put("market_id", params.get("market_id"));
		prms.put(o);
		
		jobj.put("cmd", "SEARCH_BIZCARD_BY_SHOP");
		jobj.put("params", prms);
		
		return jobj;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		if (response != null) {
			JSONArray result = null;
			// No result code is checked, and an absent totalNum passes through as null.
			String totalNum = (String) response.get("totalNum");
			String items = response.get("items") == null ? null : response.get("items").toString();
			// When items is absent no callback is made.
			if (items == null) return;
			
			ArrayList itemsList = new ArrayList();
			try {
				result = new JSONArray(items);
				
				for(int i=0, n=result.length(); i<n; i++) {
					JSONObject jsonObject = result.getJSONObject(i);
					
					CmdSearchBizcardByShop.Items item = new CmdSearchBizcardByShop.Items();
					// All seven fields are optional, so only an element that is not a JSON object,
					// or unparseable text, stops the loop. For example, the element
					// {"bizcardId":"7"} yields an item with six null fields.
					item.setBizcardId(getOptionalString(jsonObject, "bizcardId"));
					item.setStoreName(getOptionalString(jsonObject, "storeName"));
					item.setAd(getOptionalString(jsonObject, "ad"));
					item.setResid(getOptionalString(jsonObject, "resid"));
					item.setCouponName(getOptionalString(jsonObject, "couponName"));
					item.setCouponNum(getOptionalString(jsonObject, "couponNum"));
					item.setAttentionNum(getOptionalString(jsonObject, "attentionNum"));

					itemsList.add(item);
				}
			} catch (JSONException e) {
				// The callback still runs afterwards with the items read before the failure.
				e.printStackTrace();
			}
			
			CmdSearchBizcardByShop.Results results = new CmdSearchBizcardByShop.Results();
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
     * One card from the search results. Any of its fields may be null.
     */
    public static class Items implements Parcelable {
    	String bizcardId;
    	String storeName;
    	String ad;
    	String resid;
    	String couponName;
    	String couponNum;
    	String attentionNum;

    	public String getBizcardId() {
    		return bizcardId;
    	}
    	public void setBizcardId(String bizcardId) {
    		this.bizcardId = bizcardId;
    	}
    	public String getStoreName() {
    		return storeName;
    	}
    	public void setStoreName(String storeName) {
    		this.storeName = storeName;
    	}
    	public String getAd() {
    		return ad;
    	}
    	public void setAd(String ad) {
    		this.ad = ad;
    	}
    	public String getCouponNum() {
    		return couponNum;
    	}
    	public void setCouponNum(String couponNum) {
    		this.couponNum = couponNum;
    	}
    	@Override
    	public int describeContents() {
    		return 0;
    	}
    	public String getResid() {
    		return resid;
    	}
    	public void setResid(String resid) {
    		this.resid = resid;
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
    	public void writeToParcel(Parcel dest, int flags) {
    		// Seven strings in declaration order, which a reader must consume in the same
    		// sequence.
    		dest.writeString(bizcardId);
    		dest.writeString(storeName);
    		dest.writeString(ad);
    		dest.writeString(resid);
    		dest.writeString(couponName);
    		dest.writeString(couponNum);
    		dest.writeString(attentionNum);
    	}

    	public static final Parcelable.Creator CREATOR = new CmdSearchBizcardByShopItemsCreator();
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

    	public static final Parcelable.Creator CREATOR = new CmdSearchBizcardByShopResultsCreator();
    }
}
