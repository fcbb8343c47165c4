/*
 * Sends a GET_AROUND_BIZCARD_SHOP request built from eight values in requestParams and turns the
 * reply into a Results object of Items, handed to the callback given at construction. buildRequest
 * needs a non-null requestParams map, and handleResponse is fed the already-parsed reply map. Each
 * reply entry is read field by field into an Items. Both Items and Results can be written to a
 * Parcel.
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
 * 取得特約店
 */
public class CmdGetAroundBizcardShop implements Command {

	CmdCallback callback;
	HashMap requestParams;
	
	/**
	 * Leaves requestParams null, so buildRequest throws NullPointerException on its first map
	 * lookup when this constructor was used.
	 */
	public CmdGetAroundBizcardShop(CmdCallback callback) {
		this(null, callback);
	}
	
	public CmdGetAroundBizcardShop(HashMap requestParams, CmdCallback callback) {
		this.requestParams = requestParams;
		this.callback = callback;
	}
	
    /**
     * Yields null both when the key is absent and when it holds JSON null; otherwise the value is
     * read with getString.
     */
    private String optString(JSONObject obj, String key) throws JSONException{
    	String result = null;
    	if(!obj.isNull(key)){
    		result = obj.getString(key);
    	}
    	return result;
    }

	// 外部呼叫
	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject requestObj = new JSONObject();

		// Each parameter goes in its own one-key object, in the fixed order lon, lat, around,
		// c1Id, placeId, curPage, num, keyword. A key missing from the map gives a null value, and
		// JSONObject.put with null drops the key, so that slot becomes an empty object. For
		// example, no keyword yields a trailing empty object.
		JSONArray params = new JSONArray();
		JSONObject lon = new JSONObject();
		lon.put("lon", requestParams.get("lon"));
		params.put(lon);
		
		JSONObject lat = new JSONObject();
		lat.put("lat", requestParams.get("lat"));
		params.put(lat);
		
		JSONObject about = new JSONObject();
		about.put("around", requestParams.get("around"));
		params.put(about);
		
		JSONObject c1Id = new JSONObject();
		c1Id.put("c1Id", requestParams.get("c1Id"));
		params.put(c1Id);
		
		JSONObject placeId = new JSONObject();
		placeId.put("placeId", requestParams.get("placeId"));
		params.put(placeId);
		
		JSONObject curPage = new JSONObject();
		curPage.put("curPage", requestParams.get("curPage"));
		params.put(curPage);
		
		JSONObject num = new JSONObject();
		num.put("num", requestParams.get("num"));
		params.put(num);
		
		JSONObject keyword = new JSONObject();
		keyword.put("keyword", requestParams.get("keyword"));
		params.put(keyword);
		
		requestObj.put("cmd", "GET_AROUND_BIZCARD_SHOP");
		requestObj.put("params", params);
		return requestObj;
	}

	@Override
	public void handleResponse(HashMap result) {
		if (result != null) {
			// The cast throws ClassCastException if totalNum is stored as anything but a String.
			String totalNum = (String) result.get("totalNum");
			// items is turned back into text and re-parsed, so it must print as a JSON array.
			// Otherwise the JSONArray constructor throws JSONException, which is caught below and
			// leaves the list empty.
			String items = result.get("items") == null ? null : result.get("items").toString();

			if (items != null) {
				List<CmdGetAroundBizcardShop.Items> list = new ArrayList<CmdGetAroundBizcardShop.Items>();
				try {
					JSONArray array = new JSONArray(items);
					int size = array.length();
					for (int i = 0; i < size; i++) {
						JSONObject obj1 = array.getJSONObject(i);
						CmdGetAroundBizcardShop.Items item = new CmdGetAroundBizcardShop.Items();
						// Unlike the other fields, type uses getString directly, so an entry
						// without it throws and ends the loop. With three entries where the second
						// lacks type, the callback receives one item.
						item.setType(obj1.getString("type"));
						item.setBizcardId(optString(obj1, "bizcardId"));
						// The reply uses resid, market_id and market_name for the resId, marketId
						// and marketName fields.
						item.setResId(optString(obj1, "resid"));
						item.setStoreId(optString(obj1, "storeId"));
						item.setStoreName(optString(obj1, "storeName"));
						item.setMarketId(optString(obj1, "market_id"));
						item.setMarketName(optString(obj1, "market_name"));
						item.setBizcardNum(optString(obj1, "bizcardNum"));
						item.setCouponName(optString(obj1, "couponName"));
						item.setDistance(optString(obj1, "distance"));
						item.setPlace(optString(obj1, "place"));
						item.setLon(optString(obj1, "lon"));
						item.setLat(optString(obj1, "lat"));
						item.setAttentionNum(optString(obj1, "attentionNum"));
						list.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				CmdGetAroundBizcardShop.Results results = new CmdGetAroundBizcardShop.Results();
				results.setTotalNum(totalNum);
				results.setItems(list);

				callback.onCmdExecuted(results);
			}
		}
	}

    /**
     * One shop entry held as strings, including lon, lat and distance exactly as the reply gave
     * them, with no numeric parsing.
     */
    public static class Items implements Parcelable {

    	String type;
    	String bizcardId;
    	String storeId;
    	String storeName;
    	String resId;
    	String marketId;
    	String marketName;
    	String bizcardNum;
    	String couponName;
    	String distance;
    	String place;
    	String lon;
    	String lat;
    	String attentionNum;

    	/**
    	 * The creator has to read the fourteen strings back in the order writeToParcel writes
    	 * them, which matches the field declaration order.
    	 */
    	public static final Parcelable.Creator CREATOR = new AroundBizcardShopItemCreator();

    	public Items() {

    	}

    	public String getAttentionNum() {
    		return attentionNum;
    	}

    	public void setAttentionNum(String attentionNum) {
    		this.attentionNum = attentionNum;
    	}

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

    	public String getStoreId() {
    		return storeId;
    	}

    	public void setStoreId(String storeId) {
    		this.storeId = storeId;
    	}

    	public String getStoreName() {
    		return storeName;
    	}

    	public void setStoreName(String storeName) {
    		this.storeName = storeName;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	public String getResId() {
    		return resId;
    	}

    	public void setResId(String resId) {
    		this.resId = resId;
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

    	public String getBizcardNum() {
    		return bizcardNum;
    	}

    	public void setBizcardNum(String bizcardNum) {
    		this.bizcardNum = bizcardNum;
    	}

    	public String getCouponName() {
    		return couponName;
    	}

    	public void setCouponName(String couponName) {
    		this.couponName = couponName;
    	}

    	public String getDistance() {
    		return distance;
    	}

    	public void setDistance(String distance) {
    		this.distance = distance;
    	}

    	public String getPlace() {
    		return place;
    	}

    	public void setPlace(String place) {
    		this.place = place;
    	}

    	public String getLon() {
    		return lon;
    	}

    	public void setLon(String lon) {
    		this.lon = lon;
    	}

    	public String getLat() {
    		return lat;
    	}

    	public void setLat(String lat) {
    		this.lat = lat;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		out.writeString(this.type);
    		out.writeString(this.bizcardId);
    		out.writeString(this.storeId);
    		out.writeString(this.storeName);
    		out.writeString(this.resId);
    		out.writeString(this.marketId);
    		out.writeString(this.marketName);
    		out.writeString(this.bizcardNum);
    		out.writeString(this.couponName);
    		out.writeString(this.distance);
    		out.writeString(this.place);
    		out.writeString(this.lon);
    		out.writeString(this.lat);
    		out.writeString(this.attentionNum);
    	}
    }

    /**
     * Holds totalNum as text and the list of Items. items starts as an empty list, but setItems
     * replaces it with whatever list is passed, including null.
     */
    public static class Results implements Parcelable {

    	String totalNum;
    	List items = new ArrayList();

    	public static final Parcelable.Creator CREATOR = new AroundBizcardShopResultsCreator();

    	public Results() {

    	}

    	public List getItems() {
    		return items;
    	}

    	public void setTotalNum(String totalNum) {
    		this.totalNum = totalNum;
    	}

    	public void setItems(List items) {
    		this.items = items;
    	}

    	public String getTotalNum(){
    		return this.totalNum;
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
