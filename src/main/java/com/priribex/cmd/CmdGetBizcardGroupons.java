/*
 * Builds the GET_BIZCARD_GROUPONS request for the "id" in params and converts the reply's
 * "totalNum" string and "items" JSON array into a Results holding a list of Items. handleResponse
 * walks the array once in order, reading each element with optString, and calls the callback with
 * a Results for every non-null response map, even after a parse error.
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

public class CmdGetBizcardGroupons implements Command {
	HashMap params;
	CmdCallback listener;

	public CmdGetBizcardGroupons(CmdCallback cb) {
		this(null, cb);
	}

	public CmdGetBizcardGroupons(HashMap params, CmdCallback cb) {
		this.params = params;
		this.listener = cb;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject jsonRequest;
		// Without params no request object is built and null is returned.
		if (params == null) {
			jsonRequest = null;
		} else {
			jsonRequest = new JSONObject();
			JSONArray jsonParams = new JSONArray();

			JSONObject param = new JSONObject();
			param.put("id", params.get("id"));
			jsonParams.put(param);

			jsonRequest.put("cmd", "GET_BIZCARD_GROUPONS");
			jsonRequest.put("params", jsonParams);
		}
		return jsonRequest;
	}

	/**
	 * A missing "items" entry gives len 0 and a Results with an empty list. If element i is not a
	 * JSON object, getJSONObject throws, the catch skips setTotalNum and setItems, and the
	 * callback still gets a Results whose totalNum is null and whose list is the constructor's
	 * empty one, so items parsed before i are dropped.
	 */
	@Override
	public void handleResponse(HashMap jsonResponse) {
		if (jsonResponse != null) {

			String totalNum = (String) jsonResponse.get("totalNum");
			// The cast needs "items" to be an org.json JSONArray in the map; any other type throws
			// ClassCastException before the try is entered.
			JSONArray jsonArray = (JSONArray) jsonResponse.get("items");
			List items = new ArrayList();
			Results results = new Results();
			
			try {
				int len = jsonArray == null ? 0 : jsonArray.length();
				Items item;
				for (int i = 0; i < len; i++) {
					item = new Items();
					JSONObject obj = jsonArray.getJSONObject(i);
					
					// optString yields an empty string for an absent key, so a missing field is
					// stored as empty rather than null.
					String tgId = obj.optString("tgId");
					String tgName = obj.optString("tgName");
					String oldPrice = obj.optString("old_price");
					String price = obj.optString("price");
					String resid = obj.optString("resid");
					String discount = obj.optString("discount");
					String joinNum = obj.optString("join_num");
					String endDate = obj.optString("endDate");
					String desc = obj.optString("desc");
					
					item.setTgId(tgId);
					item.setTgName(tgName);
					item.setResid(resid);
					item.setDiscount(discount);
					item.setJoinNum(joinNum);
					item.setOldPrice(oldPrice);
					item.setPrice(price);
					item.setDesc(desc);
					item.setEndDate(endDate);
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
		 * Starts with an empty list so getItems returns non-null even when handleResponse never
		 * reaches setItems.
		 */
		public Results() {
			super();
			this.items = new ArrayList();
		}

		public static final Parcelable.Creator CREATOR = new BizcardGrouponsResultsCreator();

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes totalNum then the item list; writeList writes each Items through its Parcelable
		 * form, so a reader must follow the same order.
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
	
	public static class Items implements Parcelable{
		
		String resid;
		String tgId;
		String tgName;
		String oldPrice;
		String price;
		String discount;
		String joinNum;
		String endDate;
		String desc;

		public Items() {
		}

		public String getTgId() {
			return tgId;
		}

		public void setTgId(String tgId) {
			this.tgId = tgId;
		}

		public String getTgName() {
			return tgName;
		}

		public void setTgName(String tgName) {
			this.tgName = tgName;
		}

		public String getOldPrice() {
			return oldPrice;
		}

		public void setOldPrice(String oldPrice) {
			this.oldPrice = oldPrice;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public static final Parcelable.Creator CREATOR = new BizcardGrouponsItemsCreator();

		@Override
		public int describeContents() {
			return 0;
		}

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public String getJoinNum() {
			return joinNum;
		}

		public void setJoinNum(String joinNum) {
			this.joinNum = joinNum;
		}

		public String getEndDate() {
			return endDate;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}
		
		public String getResid() {
			return resid;
		}

		public void setResid(String resid) {
			this.resid = resid;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		/**
		 * The order starts with tgId and puts resid eighth, unlike the declaration order; any
		 * reader must follow this order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(tgId);
			dest.writeString(tgName);
			dest.writeString(oldPrice);
			dest.writeString(price);
			dest.writeString(discount);
			dest.writeString(joinNum);
			dest.writeString(endDate);
			dest.writeString(resid);
			dest.writeString(desc);
		}
	}
}
