/*
 * Builds the GET_AROUND_STORES_ESTATE request from placeId, c1Id and curPage, then turns the reply
 * into a Results of store Items for a listener. buildJson runs before sending. setParams takes the
 * reply map, parses its items text and calls the listener once with totalNum and the parsed list.
 * Unlike the nearby-stores command, this one sends no coordinates or radius, and each entry has
 * eight required text fields with no optional ones. Results and Items are Parcelable, written by
 * writeToParcel and read back by their CREATOR in the same field order.
 */
package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.AroundStoresEstateItemsCreator;
import com.unionpay.upomp.parcel.AroundStoresEstateResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmdGetAroundStoresEstate implements ApiCommand {
	/**
	 * Null when built by the listener-only constructor, in which case buildJson returns null.
	 */
	HashMap params;
	ResultListener callback;

	public CmdGetAroundStoresEstate(ResultListener callback) {
		this(null, callback);
	}

	public CmdGetAroundStoresEstate(HashMap params, ResultListener callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		// No query map means no request, so the caller gets null.
		if (null == params) {
			return null;
		}

		JSONObject obj = new JSONObject();
		// Parameters are one-key objects in the order placeId, c1Id, curPage. A key absent from
		// the map leaves an empty object in its slot, because putting null removes the key.
		JSONArray pArray = new JSONArray();
		JSONObject p_placeId = new JSONObject();
		p_placeId.put("placeId", params.get("placeId"));
		pArray.put(p_placeId);
		JSONObject p_c1Id = new JSONObject();
		p_c1Id.put("c1Id", params.get("c1Id"));
		pArray.put(p_c1Id);
		JSONObject p_curPage = new JSONObject();
		p_curPage.put("curPage", params.get("curPage"));
		pArray.put(p_curPage);
		obj.put("cmd", "GET_AROUND_STORES_ESTATE");
		obj.put("params", pArray);
		return obj;
	}

	@Override
	public void setParams(HashMap params) {
		// A null reply, or a reply without items, returns early and the listener is not called.
		if (null == params) {
			return;
		}
		// Both values are cast, so they must be Strings or null.
		String totalNum = (String) params.get("totalNum");
		String items = (String) params.get("items");
		if (null == items) {
			return;
		}

		List list = new ArrayList();
		try {
			// A JSONException stops parsing, but entries before the bad one are kept and still
			// delivered. For example, if the second of three entries lacks resid, the listener
			// gets one item.
			JSONArray mArray = new JSONArray(items);
			int length = mArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject mJsonObject = mArray.getJSONObject(i);
				Items mItems = new Items();
				// All eight keys are required, since getString throws if any of them is absent.
				mItems.setBizcardId(mJsonObject.getString("bizcardId"));
				mItems.setStoreId(mJsonObject.getString("storeId"));
				mItems.setStoreName(mJsonObject.getString("storeName"));
				mItems.setCouponName(mJsonObject.getString("couponName"));
				mItems.setPlace(mJsonObject.getString("place"));
				mItems.setDistance(mJsonObject.getString("distance"));
				mItems.setResid(mJsonObject.getString("resid"));
				mItems.setCouponNum(mJsonObject.getString("couponNum"));
				list.add(mItems);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs after the try block, so the listener is called even when parsing stopped part
		// way.
		Results mRes = new Results();
		mRes.setTotalNum(totalNum);
		mRes.setItems(list);
		callback.onSuccess(mRes);
	}

	/**
	 * Parcelable reply holding totalNum as text and the Items in the order the server sent them.
	 */
	public static class Results implements Parcelable {
		private String totalNum;
		/**
		 * Empty by default, so getItems does not return null before setItems is called.
		 */
		private List items = new ArrayList();;

		public static final Parcelable.Creator CREATOR = new AroundStoresEstateResultsCreator();

		public static String assignTotalNum(Results instance, String totalNum) {
			instance.totalNum = totalNum;
			return totalNum;
		}

		public static List assignItems(Results instance, List items) {
			instance.items = items;
			return items;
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
		public void writeToParcel(Parcel dest, int flags) {
			// The matching creator must read totalNum before the list. writeList stores each Items
			// entry through its own writeToParcel.
			dest.writeString(totalNum);
			dest.writeList(items);
		}
	}

	/**
	 * One store entry with eight text fields, filled by setParams through its setters.
	 */
	public static class Items implements Parcelable {
		private String bizcardId;
		private String storeId;
		private String storeName;
		private String couponName;
		private String place;
		private String distance;
		private String resid;
		private String couponNum;

		public static final Parcelable.Creator CREATOR = new AroundStoresEstateItemsCreator();

		public static String assignBizcardId(Items instance, String bizcardId) {
			instance.bizcardId = bizcardId;
			return bizcardId;
		}

		public static String assignStoreId(Items instance, String storeId) {
			instance.storeId = storeId;
			return storeId;
		}

		public static String assignStoreName(Items instance, String storeName) {
			instance.storeName = storeName;
			return storeName;
		}

		public static String assignCouponName(Items instance, String couponName) {
			instance.couponName = couponName;
			return couponName;
		}

		public static String assignPlace(Items instance, String place) {
			instance.place = place;
			return place;
		}

		public static String assignDistance(Items instance, String distance) {
			instance.distance = distance;
			return distance;
		}

		public static String assignResid(Items instance, String resid) {
			instance.resid = resid;
			return resid;
		}

		public static String assignCouponNum(Items instance, String couponNum) {
			instance.couponNum = couponNum;
			return couponNum;
		}

		public String getBizcardId() {
			return bizcardId;
		}

		public void setBizcardId(String bizcardId) {
			this.bizcardId = bizcardId;
		}

		public String getStoreName() {
			return storeName;
		}

		public void setStoreId(String storeId) {
			this.storeId = storeId;
		}

		public String getCouponName() {
			return couponName;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

		public String getResid() {
			return resid;
		}

		public void setCouponName(String couponName) {
			this.couponName = couponName;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public String getCouponNum() {
			return couponNum;
		}

		public void setPlace(String place) {
			this.place = place;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setResid(String resid) {
			this.resid = resid;
		}

		public void setCouponNum(String couponNum) {
			this.couponNum = couponNum;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Written in declaration order, so the creator must read the eight strings in exactly
			// this sequence.
			dest.writeString(bizcardId);
			dest.writeString(storeId);
			dest.writeString(storeName);
			dest.writeString(couponName);
			dest.writeString(place);
			dest.writeString(distance);
			dest.writeString(resid);
			dest.writeString(couponNum);
		}
	}

}
