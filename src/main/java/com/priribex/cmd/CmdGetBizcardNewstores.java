/*
 * Requests the GET_BIZCARD_NEWSTORES list for the id held in params and maps the reply into a
 * Results of Items. buildRequest returns null when no params were given, and otherwise wraps the
 * id in a one-element params array. handleResponse takes the "totalNum" string and the "items"
 * JSONArray from the decoded map, copies fourteen string fields from each array element into an
 * Items, and delivers the Results to the callback for any non-null map.
 */
package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmdGetBizcardNewstores implements Command {
	/**
	 * Null when built with the one-argument constructor, which makes buildRequest return null.
	 */
	HashMap params;
	/**
	 * Gets one Results per non-null response, including one after a parse failure.
	 */
	CmdCallback listener;

	public CmdGetBizcardNewstores(CmdCallback cb) {
		this(null, cb);
	}

	public CmdGetBizcardNewstores(HashMap params, CmdCallback cb) {
		this.params = params;
		this.listener = cb;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject jsonRequest;
		if (params == null) {
			jsonRequest = null;
		} else {
			jsonRequest = new JSONObject();
			JSONArray jsonParams = new JSONArray();

			JSONObject param = new JSONObject();
			// A params map without "id" gives an empty parameter object, since put with null
			// stores no mapping.
			param.put("id", params.get("id"));
			jsonParams.put(param);

			jsonRequest.put("cmd", "GET_BIZCARD_NEWSTORES");
			jsonRequest.put("params", jsonParams);
		}
		return jsonRequest;
	}

	/**
	 * For example, a map with totalNum "3" and an items array of three objects yields three Items
	 * in array order and totalNum "3". totalNum is copied as received, so nothing checks it
	 * against the list size; with no "items" entry the list is empty.
	 */
	@Override
	public void handleResponse(HashMap jsonResponse) {
		if (jsonResponse != null) {

			// Both casts run outside the try: a numeric totalNum or a non-JSONArray items throws
			// ClassCastException and no callback happens; absent keys give null.
			String totalNum = (String) jsonResponse.get("totalNum");
			JSONArray jsonArray = (JSONArray) jsonResponse.get("items");
			List items = new ArrayList();
			Results results = new Results();
			
			try {
				int len = jsonArray == null ? 0 : jsonArray.length();
				Items item;
				for (int i = 0; i < len; i++) {
					item = new Items();
					// getJSONObject throws when element i is not an object; the catch then skips
					// both setters, so the callback receives null totalNum and the constructor's
					// empty list, and items built before i are lost.
					JSONObject obj = jsonArray.getJSONObject(i);
					
					// optString returns an empty string for absent keys, so every Items setter
					// still receives a value, even if blank.
					String id = obj.optString("id");
					String type = obj.optString("type");
					String bizId = obj.optString("bizId");
					String bizName = obj.optString("bizName");
					String storeId = obj.optString("storeId");
					String storeName = obj.optString("storeName");
					String title = obj.optString("title");
					String resid = obj.optString("resid");
					String imgHit = obj.optString("imgHit");
					String imgWid = obj.optString("imgWid");
					String date = obj.optString("date");
					String pubDate = obj.optString("pubDate");
					String browseNum = obj.optString("browseNum");
					String couponNum = obj.optString("couponNum");
					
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
					items.add(item);
				}

				results.setTotalNum(totalNum);
				results.setItems(items);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.listener.onCmdExecuted(results);

		}
	}
	
	public static class Results implements Parcelable{
		
		List items;
		String totalNum;
		
		public List getItems() {
			return items;
		}

		/**
		 * Starts with an empty list so getItems is non-null even when setItems is never reached.
		 */
		public Results() {
			super();
			this.items = new ArrayList();
		}

		public static final Parcelable.Creator CREATOR = new BizcardNewstoresResultsCreator();

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes totalNum and then the item list; writeList writes each Items through its
		 * Parcelable form, and a reader must use the same order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(totalNum);
			dest.writeList(items);
		}

		public void setTotalNum(String totalNum) {
			this.totalNum = totalNum;
		}

		public void setItems(List items) {
			this.items = items;
		}		
	}
	
	/**
	 * One entry of the list; imgHit, imgWid, browseNum and couponNum are kept as raw strings, not
	 * numbers.
	 */
	public static class Items implements Parcelable{
		
		String id;
		String type;
		String bizId;
		String bizName;
		String storeId;
		String storeName;
		String title;
		String resid; 
		String imgHit; 
		String imgWid;
		String date;
		String pubDate;
		String browseNum;
		String couponNum;
		
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public static final Parcelable.Creator CREATOR = new BizcardNewstoresItemsCreator();

		@Override
		public int describeContents() {
			return 0;
		}

		public String getBizId() {
			return bizId;
		}

		public void setBizId(String bizId) {
			this.bizId = bizId;
		}

		public String getBizName() {
			return bizName;
		}

		public void setBizName(String bizName) {
			this.bizName = bizName;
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

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getResid() {
			return resid;
		}

		public void setResid(String resid) {
			this.resid = resid;
		}

		public String getImgHit() {
			return imgHit;
		}

		public void setImgHit(String imgHit) {
			this.imgHit = imgHit;
		}

		public String getImgWid() {
			return imgWid;
		}

		public void setImgWid(String imgWid) {
			this.imgWid = imgWid;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getPubDate() {
			return pubDate;
		}

		public void setPubDate(String pubDate) {
			this.pubDate = pubDate;
		}

		public String getBrowseNum() {
			return browseNum;
		}

		public void setBrowseNum(String browseNum) {
			this.browseNum = browseNum;
		}

		public String getCouponNum() {
			return couponNum;
		}

		public void setCouponNum(String couponNum) {
			this.couponNum = couponNum;
		}

		/**
		 * Writes the fourteen strings in declaration order; the reading side must take them in
		 * this order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(type);
			dest.writeString(bizId);
			dest.writeString(bizName);
			dest.writeString(storeId);
			dest.writeString(storeName);
			dest.writeString(title);
			dest.writeString(resid);
			dest.writeString(imgHit);
			dest.writeString(imgWid);
			dest.writeString(date);
			dest.writeString(pubDate);
			dest.writeString(browseNum);
			dest.writeString(couponNum);
		}
	}
}
