/*
 * Sends a GET_SHOPS request built from position, district, keyword and paging values, and turns
 * the returned shop list into a Results object for the callback. buildRequest returns null when
 * params is null, and otherwise emits six single-key objects in a fixed order. handleResponse
 * parses the "items" value as a JSON array and fills one Items per element. It then reports
 * totalNum together with whatever items were read. Items writes its fields as an ordered string
 * sequence, and Results writes totalNum followed by the list.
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
 * Builds a GET_SHOPS request and maps the "items" JSON string into CmdGetShops.Items.
 */
public class CmdGetShops implements Command  {
	HashMap params;
	
	CmdCallback callback;
	
	public CmdGetShops(CmdCallback callback) {
		this(null, callback);
	}
	
	public CmdGetShops(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		// Stays null when no params were given, so callers receive a null request in that case.
		JSONObject jobj = null;
		
		if (params != null) {
			jobj = new JSONObject();
			JSONArray prms = new JSONArray();
			
			JSONObject o = null;
			o = new JSONObject();
			// The order is lon, lat, distId, keyword, curPage, num. A null param becomes an empty
			// {} because put removes keys whose value is null.
			o.put("lon", params.get("lon"));
			prms.put(o);
			
			o = new JSONObject();
			o.put("lat", params.get("lat"));
			prms.put(o);
			
			o = new JSONObject();
			o.put("distId", params.get("distId"));
			prms.put(o);

			o = new JSONObject();
			o.put("keyword", params.get("keyword"));
			prms.put(o);
			
			o = new JSONObject();
			o.put("curPage", params.get("curPage"));
			prms.put(o);
			
			o = new JSONObject();
			o.put("num", params.get("num"));
			prms.put(o);

			jobj.put("cmd", "GET_SHOPS");
			jobj.put("params", prms);
		}
		
		return jobj;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		// No result code is checked here: totalNum and items are read directly from the map.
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
					
					CmdGetShops.Items item = new CmdGetShops.Items();
					// bid, name and resid use getString, so a missing one throws and stops the
					// loop, leaving only the earlier shops in itemsList. ad and attentionNum may
					// be absent and become null.
					item.setBid(jsonObject.getString("bid"));
					item.setName(jsonObject.getString("name"));
					item.setAd(getOptionalString(jsonObject, "ad"));
					item.setAttentionNum(getOptionalString(jsonObject, "attentionNum"));
					item.setResid(jsonObject.getString("resid"));
					
					itemsList.add(item);
				}
			} catch (JSONException e) {
				// After a failure the callback still runs with the shops parsed so far. An
				// unparseable items string gives an empty list.
				e.printStackTrace();
			}
			
			CmdGetShops.Results results = new CmdGetShops.Results();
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
     * One shop entry. Each Items added to the list has bid, name and resid set, while ad and
     * attentionNum may be null.
     */
    public static class Items implements Parcelable {
    	String bid;
    	String name;
    	String ad;
    	String attentionNum;
    	String resid;

    	public String getResid() {
    		return resid;
    	}
    	public void setResid(String resid) {
    		this.resid = resid;
    	}
    	public String getBid() {
    		return bid;
    	}
    	public void setBid(String bid) {
    		this.bid = bid;
    	}
    	public String getName() {
    		return name;
    	}
    	public void setName(String name) {
    		this.name = name;
    	}
    	public String getAd() {
    		return ad;
    	}
    	public void setAd(String ad) {
    		this.ad = ad;
    	}
    	@Override
    	public int describeContents() {
    		return 0;
    	}
    	public String getAttentionNum() {
    		return attentionNum;
    	}
    	public void setAttentionNum(String attentionNum) {
    		this.attentionNum = attentionNum;
    	}

    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// Five strings in the order bid, name, ad, attentionNum, resid, which a reader must
    		// follow.
    		dest.writeString(bid);
    		dest.writeString(name);
    		dest.writeString(ad);
    		dest.writeString(attentionNum);
    		dest.writeString(resid);
    	}

    	public static final Parcelable.Creator CREATOR = new CmdGetShopsItemsCreator();
    }

    public static class Results implements Parcelable {
    	String totalNum;
    	/**
    	 * Starts empty and is replaced by the ArrayList built in handleResponse.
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

    	public static final Parcelable.Creator CREATOR = new CmdGetShopsResultsCreator();
    }
}
