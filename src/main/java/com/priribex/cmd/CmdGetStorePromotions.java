/*
 * Wraps the GET_STORE_PROMOTIONS call. buildRequest turns the caller's params map into a JSON
 * request whose "params" array holds one {"id": ...} object. handleResponse turns the parsed reply
 * map into a Results that holds a total and a list of Items, then hands it to the listener. Items
 * and Results are both Parcelable, so a reply can travel in a Parcel, with the list written
 * through writeList. The listener is called once for each handleResponse call with a non-null
 * reply, and not at all when the reply map is null.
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
 * Builds a GET_STORE_PROMOTIONS request from an "id" param and turns the reply into a
 * CmdGetStorePromotions.Results passed to the listener.
 */
public class CmdGetStorePromotions implements Command {

	/**
	 * Request input, of which only the "id" key is read. The one-argument constructor leaves it
	 * null, and buildRequest then returns null.
	 */
	HashMap params = null;
	/**
	 * Receives the Results built in handleResponse, so it must be non-null whenever a non-null
	 * reply is handled.
	 */
	CmdCallback listener = null;

	public CmdGetStorePromotions(CmdCallback listener) {
		this(null, listener);
	}

	public CmdGetStorePromotions(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject request = null;

		// With no params there is nothing to send, so null is returned instead of a request.
		if (this.params == null) {
			return request;
		}

		request = new JSONObject();

		JSONArray paramArray = new JSONArray();

		JSONObject id = new JSONObject();
		// The value is copied as it is. If the map has no "id", JSONObject.put with a null value
		// stores nothing, and the array holds [{}] instead of, for example, [{"id":"42"}].
		id.put("id", this.params.get("id"));
		paramArray.put(id);

		request.put("cmd", "GET_STORE_PROMOTIONS");
		request.put("params", paramArray);

		return request;
	}

	@Override
	public void handleResponse(HashMap result) {
		if (result != null) {
			// Both values come from the already-parsed reply map. The casts throw
			// ClassCastException if the reply holds other types under these keys.
			String totalNum = (String) result.get("totalNum");
			JSONArray itemArray = (JSONArray) result.get("items");

			CmdGetStorePromotions.Results results = new CmdGetStorePromotions.Results();

			List itemList = new ArrayList();

			try {
				// A reply without "items" is read as an empty list.
				int itemCount = itemArray == null ? 0 : itemArray.length();
				for (int i = 0; i < itemCount; i++) {
					CmdGetStorePromotions.Items item = new CmdGetStorePromotions.Items();
					// getJSONObject throws JSONException when an element is not an object. The
					// catch then skips setTotalNum and setItems, so the listener gets a Results
					// with a null total and an empty list, and any items parsed before the bad
					// element are dropped.
					JSONObject itemObj = itemArray.getJSONObject(i);

					// optString yields an empty string, not null, for a missing key, so every
					// Items field read here is non-null.
					String id = itemObj.optString("id");
					String type = itemObj.optString("type");
					String bizId = itemObj.optString("bizId");
					String bizName = itemObj.optString("bizName");
					String storeId = itemObj.optString("storeId");
					String storeName = itemObj.optString("storeName");
					String title = itemObj.optString("title");
					String resid = itemObj.optString("resid");
					String imgHit = itemObj.optString("imgHit");
					String imgWid = itemObj.optString("imgWid");
					String date = itemObj.optString("date");
					String pubDate = itemObj.optString("pubDate");
					String browseNum = itemObj.optString("browseNum");
					String couponNum = itemObj.optString("couponNum");

					item.setId(id);
					item.setType(type);
					item.setBizId(bizId);
					item.setBizName(bizName);
					item.setStoreId(storeId);
					item.setStoreName(storeName);
					item.setTitle(title);
					item.setResid(resid);
					item.setImgHit(imgHit);
					item.setImgWid(imgWid);
					item.setDate(date);
					item.setPubDate(pubDate);
					item.setBrowseNum(browseNum);
					item.setCouponNum(couponNum);

					itemList.add(item);
				}

				results.setTotalNum(totalNum);
				results.setItems(itemList);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Also reached after a JSONException, so a listener can receive a Results that holds
			// no data.
			this.listener.onCmdExecuted(results);
		}
	}

    /**
     * One promotion entry. Every field is kept as the string optString returned, numbers and dates
     * included.
     */
    public static class Items implements Parcelable {
    	String id = null;
    	String type = null;
    	String bizId = null;
    	String bizName = null;
    	String storeId = null;
    	String storeName = null;
    	String title = null;
    	String resid = null;
    	String imgHit = null;
    	String imgWid = null;
    	String date = null;
    	String pubDate = null;
    	String browseNum = null;
    	String couponNum = null;

    	public static final Parcelable.Creator CREATOR = new StorePromotionItemCreator();

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		// The paired creator must read these fourteen strings back in this same order, or the
    		// values land in the wrong fields.
    		out.writeString(this.id);
    		out.writeString(this.type);
    		out.writeString(this.bizId);
    		out.writeString(this.bizName);
    		out.writeString(this.storeId);
    		out.writeString(this.storeName);
    		out.writeString(this.title);
    		out.writeString(this.resid);
    		out.writeString(this.imgHit);
    		out.writeString(this.imgWid);
    		out.writeString(this.date);
    		out.writeString(this.pubDate);
    		out.writeString(this.browseNum);
    		out.writeString(this.couponNum);
    	}

    	public String getId() {
    		return this.id;
    	}

    	public void setId(String id) {
    		this.id = id;
    	}

    	public String getType() {
    		return this.type;
    	}

    	public void setType(String type) {
    		this.type = type;
    	}

    	public String getBizId() {
    		return this.bizId;
    	}

    	public void setBizId(String bizId) {
    		this.bizId = bizId;
    	}

    	public String getBizName() {
    		return this.bizName;
    	}

    	public void setBizName(String bizName) {
    		this.bizName = bizName;
    	}

    	public String getStoreId() {
    		return this.storeId;
    	}

    	public void setStoreId(String storeId) {
    		this.storeId = storeId;
    	}

    	public String getStoreName() {
    		return this.storeName;
    	}

    	public void setStoreName(String storeName) {
    		this.storeName = storeName;
    	}

    	public String getTitle() {
    		return this.title;
    	}

    	public void setTitle(String title) {
    		this.title = title;
    	}

    	public String getResid() {
    		return this.resid;
    	}

    	public void setResid(String resid) {
    		this.resid = resid;
    	}

    	public String getImgHit() {
    		return this.imgHit;
    	}

    	public void setImgHit(String imgHit) {
    		this.imgHit = imgHit;
    	}

    	public String getImgWid() {
    		return this.imgWid;
    	}

    	public void setImgWid(String imgWid) {
    		this.imgWid = imgWid;
    	}

    	public String getDate() {
    		return this.date;
    	}

    	public void setDate(String date) {
    		this.date = date;
    	}

    	public String getPubDate() {
    		return this.pubDate;
    	}

    	public void setPubDate(String pubDate) {
    		this.pubDate = pubDate;
    	}

    	public String getBrowseNum() {
    		return this.browseNum;
    	}

    	public void setBrowseNum(String browseNum) {
    		this.browseNum = browseNum;
    	}

    	public String getCouponNum() {
    		return this.couponNum;
    	}

    	public void setCouponNum(String couponNum) {
    		this.couponNum = couponNum;
    	}
    }

    public static class Results implements Parcelable {

    	String totalNum = null;
    	/**
    	 * Starts as an empty list, so a Results built without setItems still returns a list from
    	 * getItems, not null.
    	 */
    	List items = new ArrayList();

    	public static final Parcelable.Creator CREATOR = new StorePromotionResultsCreator();

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		out.writeString(this.totalNum);
    		// writeList writes each element by its own type, so Items entries go out through their
    		// Parcelable writeToParcel.
    		out.writeList(this.items);
    	}

    	public List getItems() {
    		return this.items;
    	}

    	public void setTotalNum(String totalNum) {
    		this.totalNum = totalNum;
    	}

    	public void setItems(List items) {
    		this.items = items;
    	}
    }
}
