/*
 * Sends a GET_SHOP_STORE request built from seven params entries and turns the reply into a
 * Results of store entries for the callback. handleResponse maps each reply entry to an Items, and
 * sets two extra fields, shapeType and rect, directly rather than through setters. The listener is
 * called for every non-null reply, and both Items and Results can be written to a Parcel.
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

public class CmdGetShopStore implements Command {

	/**
	 * Keys read are id, cid, floor_id, key, tag, curPage and num; buildRequest reads the map
	 * without a null check, so it must be non-null by then.
	 */
	HashMap params;
	CmdCallback listener;

	/**
	 * An instance from this constructor has null params, so buildRequest cannot be called on it.
	 */
	public CmdGetShopStore(CmdCallback listener) {
		this(null, listener);
	}

	public CmdGetShopStore(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject request = new JSONObject();
		JSONArray paramsJSONArray = new JSONArray();
		// Each argument becomes its own one-key object, in the order id, cid, floor_id, key, tag,
		// curPage, num; a key missing from the map keeps its slot as an empty object, so positions
		// never shift.
		JSONObject idJSONObj = new JSONObject();

		idJSONObj.put("id", params.get("id"));
		paramsJSONArray.put(idJSONObj);
		JSONObject cidJSONObj = new JSONObject();
		cidJSONObj.put("cid", params.get("cid"));
		paramsJSONArray.put(cidJSONObj);
		JSONObject floor_idJSONObj = new JSONObject();
		floor_idJSONObj.put("floor_id", params.get("floor_id"));
		paramsJSONArray.put(floor_idJSONObj);
		JSONObject keyJSONObj = new JSONObject();
		keyJSONObj.put("key", params.get("key"));
		paramsJSONArray.put(keyJSONObj);
		JSONObject tagJSONObj = new JSONObject();
		tagJSONObj.put("tag", params.get("tag"));
		paramsJSONArray.put(tagJSONObj);
		JSONObject curPageJSONObj = new JSONObject();
		curPageJSONObj.put("curPage", params.get("curPage"));
		paramsJSONArray.put(curPageJSONObj);
		JSONObject numJSONObj = new JSONObject();
		numJSONObj.put("num", params.get("num"));
		paramsJSONArray.put(numJSONObj);

		request.put("cmd", "GET_SHOP_STORE");

		request.put("params", paramsJSONArray);
		return request;
	}

	@Override
	public void handleResponse(HashMap map) {
		if (map == null) {
			return;
		}

		// Passed through as given and null when absent.
		String totalNum = (String) map.get("totalNum");

		JSONObject jsonObject = null;
		java.util.List items = new ArrayList();
		try {
			JSONArray jsonArray = (JSONArray) map.get("items");
			// No items array yields an empty list rather than an error.
			if (jsonArray != null) {
				int len = jsonArray.length();
				for (int i = 0; i < len; i++) {
					// A non-object entry throws JSONException; the entries parsed before it are
					// kept, because results are filled after the try.
					jsonObject = jsonArray.getJSONObject(i);

					com.priribex.cmd.CmdGetShopStore.Items item = new com.priribex.cmd.CmdGetShopStore.Items();

					String shop_id = jsonObject.optString("shop_id");
					String store_id = jsonObject.optString("store_id");
					String floor_id = jsonObject.optString("floor_id");
					// The reply's "storeName" key is stored through setStoreName.
					String shopName = jsonObject.optString("storeName");
					String content = jsonObject.optString("content");
					String resid = jsonObject.optString("resid");
					String phoneno = jsonObject.optString("phoneno");
					String floor = jsonObject.optString("floor");
					String contentFlag = jsonObject.optString("contentFlag");
					String tag = jsonObject.optString("tag");
					String cost = jsonObject.optString("cost");
					
					item.setShopId(shop_id);
					item.setStoreId(store_id);
					item.setFloorId(floor_id);
					item.setStoreName(shopName);
					item.setContent(content);
					item.setResid(resid);
					item.setPhoneno(phoneno);
					item.setFloor(floor);
					item.setContentFlag(contentFlag);
					item.setTag(tag);
					item.setCost(cost);
					// Items has no setters for these two, so the fields are assigned directly;
					// optString gives "" when either key is absent.
					item.shapeType = jsonObject.optString("shapeType");
					item.rect = jsonObject.optString("rect");

					items.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		com.priribex.cmd.CmdGetShopStore.Results results = new com.priribex.cmd.CmdGetShopStore.Results();
		results.setTotalNum(totalNum);
		results.setItems(items);

		// Reached for every non-null reply, including one with no items.
		this.listener.onCmdExecuted(results);
	}

	/**
	 * Parcelable store entry; its parcel layout is fixed by writeToParcel.
	 */
	static public class Items implements Parcelable {
		String shopId;
		String storeId;
		String floorId;
		String storeName;
		String content;
		String resid;
		String phoneno;
		String floor;
		String contentFlag;
		String tag;
		String cost;
		/** The store's shape on its floor's map: its type and its box ("x,y;x,y;..."). */
		String shapeType;
		String rect;
		
		public String getShopId() {
			return shopId;
		}

		public void setShopId(String shopId) {
			this.shopId = shopId;
		}

		public String getStoreId() {
			return storeId;
		}

		public void setStoreId(String storeId) {
			this.storeId = storeId;
		}

		public String getFloorId() {
			return floorId;
		}

		public void setFloorId(String floorId) {
			this.floorId = floorId;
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

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getResid() {
			return resid;
		}

		public void setResid(String resid) {
			this.resid = resid;
		}

		public String getPhoneno() {
			return phoneno;
		}

		public void setPhoneno(String phoneno) {
			this.phoneno = phoneno;
		}

		public String getFloor() {
			return floor;
		}

		public void setFloor(String floor) {
			this.floor = floor;
		}

		public String getContentFlag() {
			return contentFlag;
		}
		
		public void setContentFlag(String contentFlag) {
			this.contentFlag = contentFlag;
		}
		
		public String getTag() {
			return tag;
		}
		
		public void setTag(String tag) {
			this.tag = tag;
		}
		
		public String getCost() {
			return cost;
		}
		
		public void setCost(String cost) {
			this.cost = cost;
		}

		public String getShapeType() {
			return shapeType;
		}

		public String getRect() {
			return rect;
		}

		/**
		 * Creator是一个静态常量，必须有。 并且对象的名称一定要正确。
		 * 就算写错了，系统也不会告诉你错，但是就是无法能得到正确结果。
		 */
		public static final Parcelable.Creator CREATOR = new ShopStoreItemsCreator();

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// The order differs from the declarations: tag and cost follow storeName, and
			// shapeType and rect come last; the CREATOR's reader must use this same order.
			out.writeString(shopId);
			out.writeString(storeId);
			out.writeString(floorId);
			out.writeString(storeName);
			out.writeString(tag);
			out.writeString(cost);
			out.writeString(content);
			out.writeString(resid);
			out.writeString(phoneno);
			out.writeString(floor);
			out.writeString(contentFlag);
			out.writeString(shapeType);
			out.writeString(rect);
		}
	}

	static public class Results implements Parcelable {

		String totalNum;
		/**
		 * Starts empty so getItems is not null until setItems replaces it.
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

		/**
		 * Creator是一个静态常量，必须有。 并且对象的名称一定要正确。
		 * 就算写错了，系统也不会告诉你错，但是就是无法能得到正确结果。
		 */
		public static final Parcelable.Creator CREATOR = new ShopStoreResultsCreator();

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// totalNum first, then the list, with each Items written through its own
			// writeToParcel; the reader must match this order.
			out.writeString(totalNum);
			out.writeList(items);
		}
	}

}
