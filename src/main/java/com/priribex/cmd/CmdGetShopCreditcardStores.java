/*
 * Sends a GET_SHOP_CREDITCARD_STORES request carrying an "id" and a "card_id", and turns the reply
 * into a Results for the callback. buildRequest returns null when the command was created without
 * params; otherwise handleResponse later receives the reply map. Each entry of the reply's items
 * array becomes an Items, and the list is gathered with the total count and card name into a
 * Parcelable Results.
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

public class CmdGetShopCreditcardStores implements Command {

	/**
	 * Read for "id" and "card_id"; null makes buildRequest return null.
	 */
	HashMap params;
	CmdCallback listener;

	public CmdGetShopCreditcardStores(CmdCallback listener) {
		this(null, listener);
	}

	public CmdGetShopCreditcardStores(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		if (params == null) {
			return null;
		}

		JSONObject request = new JSONObject();
		JSONArray paramsJSONArray = new JSONArray();

		// Each argument is its own one-key object, so params becomes [{"id":...},{"card_id":...}]
		// in that order; a key missing from the map leaves its object empty.
		JSONObject idJSONObj = new JSONObject();
		idJSONObj.put("id", params.get("id"));
		paramsJSONArray.put(idJSONObj);

		JSONObject c_idJSONObj = new JSONObject();
		c_idJSONObj.put("card_id", params.get("card_id"));
		paramsJSONArray.put(c_idJSONObj);

		request.put("cmd", "GET_SHOP_CREDITCARD_STORES");

		request.put("params", paramsJSONArray);
		return request;
	}

	@Override
	public void handleResponse(HashMap map) {
		if (map == null) {
			return;
		}

		// totalNum and creditcard_name are copied as given and are null when absent.
		String totalNum = (String) map.get("totalNum");
		JSONArray itemsArr = (JSONArray) map.get("items");
		String creditcard_name = (String) map.get("creditcard_name");

		JSONObject jsonObject = null;
		Items items = null;
		List itemList = new ArrayList();
		Results results = new Results();
		try {
			// A missing items array counts as zero entries, giving an empty list.
			int len = itemsArr == null ? 0 : itemsArr.length();
			for (int i = 0; i < len; i++) {
				items = new Items();
				// getJSONObject throws when an entry is not an object; the catch then skips the
				// three setters below, so the listener gets a Results with null totalNum and name
				// and its default empty list, dropping entries parsed before the bad one.
				jsonObject = itemsArr.getJSONObject(i);

				// optString yields "" for absent keys, so no Items field is null.
				String id = jsonObject.optString("id");
				String storeName = jsonObject.optString("storeName");
				String title = jsonObject.optString("title");
				String resid = jsonObject.optString("resid");

				items.setId(id);
				items.setStoreName(storeName);
				items.setTitle(title);
				items.setResid(resid);

				itemList.add(items);
			}

			results.setTotalNum(totalNum);
			results.setItems(itemList);
			results.setCreditcardName(creditcard_name);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Called for every non-null reply, even an empty or partly unparsable one.
		this.listener.onCmdExecuted(results);
	}

	static public class Items implements Parcelable {
		String id;
		String storeName;
		String title;
		String resid;

		public String getStoreName() {
			return storeName;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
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

		/**
		 * Creator是一个静态常量，必须有。 并且对象的名称一定要正确。
		 * 就算写错了，系统也不会告诉你错，但是就是无法能得到正确结果。
		 */
		public static final Parcelable.Creator CREATOR = new CreditcardItemsCreator();

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// The CREATOR's reader must read these four strings in this same order.
			out.writeString(id);
			out.writeString(storeName);
			out.writeString(title);
			out.writeString(resid);
		}
	}

	static public class Results implements Parcelable {
		String totalNum;
		String creditcardName;
		/**
		 * Starts empty so getItems is not null when setItems was never called.
		 */
		List items = new ArrayList();

		public String getCreditcardName() {
			return creditcardName;
		}

		public void setCreditcardName(String creditcardName) {
			this.creditcardName = creditcardName;
		}

		public void setItems(List items) {
			this.items = items;
		}

		public String getTotalNum() {
			return totalNum;
		}

		public void setTotalNum(String totalNum) {
			this.totalNum = totalNum;
		}

		public List getItems() {
			return items;
		}

		/**
		 * Creator是一个静态常量，必须有。 并且对象的名称一定要正确。
		 * 就算写错了，系统也不会告诉你错，但是就是无法能得到正确结果。
		 */
		public static final Parcelable.Creator CREATOR = new CreditcardResultsCreator2();

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Name, then count, then the list; writeList writes each Items through its own
			// writeToParcel, and the reader must follow this order.
			out.writeString(creditcardName);
			out.writeString(totalNum);
			out.writeList(items);
		}
	}
}
