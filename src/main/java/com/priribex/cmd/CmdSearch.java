package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.SearchItemsCreator;
import com.unionpay.upomp.parcel.SearchResultsCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sends SEARCH with a keyword and page, and delivers the matching stores as Results.
 */
public class CmdSearch implements ApiCommand {
	Map params;
	ResultListener listener;

	public CmdSearch(ResultListener listener) {
		this(null, listener);
	}

	public CmdSearch(Map params, ResultListener listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		JSONArray array = new JSONArray();
		array.put(new JSONObject().put("keyword", params.get("keyword")));
		array.put(new JSONObject().put("curPage", params.get("curPage")));

		JSONObject json = new JSONObject();
		json.put("cmd", "SEARCH");
		json.put("params", array);
		return json;
	}

	@Override
	public void setParams(HashMap result) {
		if (result == null)
			return;
		String itemsStr = (String) result.get("items");
		if (itemsStr == null)
			return;
		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(itemsStr);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.getJSONObject(i);
				Items item = new Items();
				Items.assignBizcardId(item, jo.optString("bizcardId"));
				Items.assignDistricts(item, jo.optString("districts"));
				Items.assignCouponNum(item, jo.optString("couponNum"));
				Items.assignResid(item, jo.optString("resid"));
				Items.assignStoreId(item, jo.optString("storeId"));
				Items.assignStoreName(item, jo.optString("storeName"));
				list.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Results results = new Results();
		Results.assignItems(results, list);
		listener.onSuccess(results);
	}

	/**
	 * One store found by the search; every value is kept as a string.
	 */
	public static class Items implements Parcelable {
		public static final Creator CREATOR = new SearchItemsCreator();

		private String bizcardId;
		private String districts;
		private String couponNum;
		private String resid;
		private String storeId;
		private String storeName;

		public static String assignBizcardId(Items items, String s) {
			return items.bizcardId = s;
		}

		public static String assignDistricts(Items items, String s) {
			return items.districts = s;
		}

		public static String assignCouponNum(Items items, String s) {
			return items.couponNum = s;
		}

		public static String assignResid(Items items, String s) {
			return items.resid = s;
		}

		public static String assignStoreId(Items items, String s) {
			return items.storeId = s;
		}

		public static String assignStoreName(Items items, String s) {
			return items.storeName = s;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(bizcardId);
			out.writeString(districts);
			out.writeString(couponNum);
			out.writeString(resid);
			out.writeString(storeId);
			out.writeString(storeName);
		}
	}

	/**
	 * The list of stores found.
	 */
	public static class Results implements Parcelable {
		public static final Creator CREATOR = new SearchResultsCreator();

		private List items = new ArrayList();

		public static List assignItems(Results results, List items) {
			return results.items = items;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeList(items);
		}
	}
}
