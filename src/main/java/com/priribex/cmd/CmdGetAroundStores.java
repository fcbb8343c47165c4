/*
 * Builds the GET_AROUND_STORES request and turns its reply into a list of nearby stores for a
 * listener. The caller builds the command with a query map and a listener. buildJson packs lon,
 * lat, around, c1Id, placeId and curPage into the request. setParams later receives the reply map,
 * parses its items text into Items objects and wraps them with totalNum in a Results. It then
 * passes that Results to the listener. Results and Items are Parcelable, and each CREATOR must
 * read fields in the order writeToParcel writes them.
 */
package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.AroundStoresItemsCreator;
import com.unionpay.upomp.parcel.AroundStoresResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmdGetAroundStores implements ApiCommand {
	/**
	 * Query values keyed by name. This is null with the listener-only constructor, which makes
	 * buildJson return null.
	 */
	HashMap params;
	ResultListener callback;

	/**
	 * Suits an instance that only parses a reply through setParams, since it carries no request
	 * data.
	 */
	public CmdGetAroundStores(ResultListener callback) {
		this(null, callback);
	}

	public CmdGetAroundStores(HashMap params, ResultListener callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		// With no query map there is nothing to send, so the caller gets null instead of a request
		// object.
		if (null == params) {
			return null;
		}

		JSONObject obj = new JSONObject();
		// Each parameter goes into its own one-key object, in a fixed order. For example, lon
		// 116.4 and lat 39.9 give params [{"lon":116.4},{"lat":39.9},...]. A key missing from the
		// map yields null, which JSONObject.put treats as removal, so that slot becomes an empty
		// object {} rather than disappearing.
		JSONArray pArray = new JSONArray();
		JSONObject p_lon = new JSONObject();
		p_lon.put("lon", params.get("lon"));
		pArray.put(p_lon);
		JSONObject p_lat = new JSONObject();
		p_lat.put("lat", params.get("lat"));
		pArray.put(p_lat);
		JSONObject p_around = new JSONObject();
		p_around.put("around", params.get("around"));
		pArray.put(p_around);
		JSONObject p_c1Id = new JSONObject();
		p_c1Id.put("c1Id", params.get("c1Id"));
		pArray.put(p_c1Id);
		JSONObject p_placeId = new JSONObject();
		p_placeId.put("placeId", params.get("placeId"));
		pArray.put(p_placeId);
		JSONObject p_curPage = new JSONObject();
		p_curPage.put("curPage", params.get("curPage"));
		pArray.put(p_curPage);
		// The cmd name selects the server operation, and the params array sits beside it as a
		// sibling key.
		obj.put("cmd", "GET_AROUND_STORES");
		obj.put("params", pArray);
		return obj;
	}

	@Override
	public void setParams(HashMap params) {
		// A null reply is ignored and the listener is not called.
		if (null == params) {
			return;
		}
		// Both values are cast directly, so they must be Strings or null. items is JSON array
		// text, while totalNum passes through unparsed.
		String totalNum = (String) params.get("totalNum");
		String items = (String) params.get("items");
		// Without items the listener is not called at all, even if totalNum is present.
		if (null == items) {
			return;
		}

		List list = new ArrayList();
		try {
			// A JSONException at any entry ends the loop, but the items parsed before it are still
			// delivered. For example, a failure on the third of five entries yields a list of two.
			// Items text that is not a JSON array yields an empty list.
			JSONArray mArray = new JSONArray(items);
			int length = mArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject mJsonObject = mArray.getJSONObject(i);
				Items mItems = new Items();
				// getString throws when a key is absent, so all eleven keys here are required for
				// each entry. Numeric values come back in their text form.
				mItems.setBizcardId(mJsonObject.getString("bizcardId"));
				mItems.setStoreId(mJsonObject.getString("storeId"));
				mItems.setStoreName(mJsonObject.getString("storeName"));
				mItems.setCouponName(mJsonObject.getString("couponName"));
				mItems.setPlace(mJsonObject.getString("place"));
				mItems.setDistance(mJsonObject.getString("distance"));
				mItems.setResid(mJsonObject.getString("resid"));
				mItems.setCouponNum(mJsonObject.getString("couponNum"));
				mItems.setLon(mJsonObject.getString("lon"));
				mItems.setLat(mJsonObject.getString("lat"));
				mItems.setAd(mJsonObject.getString("ad"));
				// appraise alone is optional: a missing key or a JSON null leaves the field null.
				if (!mJsonObject.isNull("appraise")) {
					mItems.setAppraise(mJsonObject.getString("appraise"));
				}
				list.add(mItems);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Results is built even when parsing stopped early, so totalNum can differ from the list
		// size.
		Results mRes = new Results();
		mRes.setTotalNum(totalNum);
		mRes.setItems(list);
		// The listener runs on whichever thread called setParams.
		callback.onSuccess(mRes);
	}

	/**
	 * Parcelable holder of the reply: totalNum as text and the Items in the order the server sent
	 * them.
	 */
	public static class Results implements Parcelable {
		private String totalNum;
		/**
		 * Starts as an empty list, so getItems returns an empty list rather than null until
		 * setItems replaces it.
		 */
		private List items = new ArrayList();;

		public static final Parcelable.Creator CREATOR = new AroundStoresResultsCreator();

		/**
		 * Sets the private field on the given instance and returns the same value.
		 */
		public static String assignTotalNum(Results instance, String totalNum) {
			instance.totalNum = totalNum;
			return totalNum;
		}

		public static List assignItems(Results instance, List items) {
			instance.items = items;
			return items;
		}

		@Override
		public int describeContents() {
			// No file descriptors are carried, so the contents mask is zero.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The matching creator must read totalNum first, then the list. writeList stores each
			// element through writeValue, so each Items entry goes in as a Parcelable.
			dest.writeString(totalNum);
			dest.writeList(items);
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

		public String getTotalNum() {
			return totalNum;
		}

	}

	/**
	 * One store entry, with every value kept as text exactly as the reply gave it, including
	 * distance and coordinates.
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
		private String ad;
		private String appraise;
		private String lat;
		private String lon;

		/**
		 * Rebuilds Items from a Parcel, so it must read in the same sequence writeToParcel uses.
		 */
		public static final Parcelable.Creator CREATOR = new AroundStoresItemsCreator();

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

		public static String assignAd(Items instance, String ad) {
			instance.ad = ad;
			return ad;
		}

		public static String assignAppraise(Items instance, String appraise) {
			instance.appraise = appraise;
			return appraise;
		}
		
		public static String assignLat(Items instance, String lat) {
			instance.lat = lat;
			return lat;
		}

		public static String assignLon(Items instance, String lon) {
			instance.lon = lon;
			return lon;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order differs from the declaration order: lat comes before lon, and
			// appraise comes last. The creator must read in this same sequence, or values land in
			// the wrong fields.
			dest.writeString(bizcardId);
			dest.writeString(storeId);
			dest.writeString(storeName);
			dest.writeString(couponName);
			dest.writeString(place);
			dest.writeString(distance);
			dest.writeString(resid);
			dest.writeString(couponNum);
			dest.writeString(ad);
			dest.writeString(lat);
			dest.writeString(lon);
			dest.writeString(appraise);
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

		public String getAd() {
			return ad;
		}

		public void setAd(String ad) {
			this.ad = ad;
		}

		public String getAppraise() {
			return appraise;
		}

		public void setAppraise(String appraise) {
			this.appraise = appraise;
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

		public String getCouponName() {
			return couponName;
		}

		public void setCouponName(String couponName) {
			this.couponName = couponName;
		}

		public String getPlace() {
			return place;
		}

		public void setPlace(String place) {
			this.place = place;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public String getResid() {
			return resid;
		}

		public void setResid(String resid) {
			this.resid = resid;
		}

		public String getCouponNum() {
			return couponNum;
		}

		public void setCouponNum(String couponNum) {
			this.couponNum = couponNum;
		}
	}
}
