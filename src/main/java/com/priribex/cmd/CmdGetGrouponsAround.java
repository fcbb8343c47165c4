/*
 * Builds a GET_GROUPONS_AROUND request from a longitude, a latitude and an order value, and turns
 * the reply into a Results holding a total count string and a list of Items, one per reply entry.
 * buildRequest reads the params map given at construction. handleResponse parses the reply's
 * "items" array, filling each Items through a local optString helper so that missing keys become
 * null rather than stopping the parse. The finished Results goes to the stored callback, and both
 * nested classes write their fields to a Parcel in a fixed order.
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

public class CmdGetGrouponsAround implements Command {
	/**
	 * Only "lon", "lat" and "order" are read; a null map makes buildRequest return null.
	 */
	HashMap params;
	CmdCallback callback;

    public CmdGetGrouponsAround(CmdCallback callback) {
        this(null, callback);
    }
	public CmdGetGrouponsAround(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}
	/**
	 * Returns null for an absent key instead of throwing as getString does. A present key still
	 * goes through getString.
	 */
	private String optString(JSONObject obj, String key)
			throws JSONException {
        return obj.has(key) ? obj.getString(key) : null;
	}
	@Override
	public JSONObject buildRequest() throws JSONException {
// {"cmd":"GET_GROUPONS_AROUND", "params":[{"lon":"123.45"},{"lat":"12.56"},{"order":"2"}]}		
		if (this.params == null) return null;
		JSONObject cmd = new JSONObject();
		JSONArray prms = new JSONArray();
		JSONObject tmp = new JSONObject();
		// Three one-key objects in the order lon, lat, order. A key missing from params becomes {}
		// in its slot, since org.json drops null values.
		tmp.put("lon", this.params.get("lon"));
		prms.put(tmp);

		tmp = new JSONObject();
		tmp.put("lat", this.params.get("lat"));
		prms.put(tmp);

		tmp = new JSONObject();
		tmp.put("order", this.params.get("order"));
		prms.put(tmp);

		cmd.put("cmd", "GET_GROUPONS_AROUND");
		cmd.put("params", prms);

		return cmd;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		if (response == null) return;
		CmdGetGrouponsAround.Results results = null;
		// Cast, so "totalNum" must be a String or absent.
		String totalNum = (String)response.get("totalNum");
		// "items" may be a JSONArray or its JSON text. If it is absent, the callback is not
		// called.
		String itemsStr = response.get("items") == null ? null : response.get("items").toString();
		if (itemsStr != null) {
			List items = new ArrayList();
			CmdGetGrouponsAround.Items item = null;
			try {
				JSONArray itemsArr = new JSONArray(itemsStr);
				JSONObject itemObj = null;
				int size = itemsArr.length();
				for (int i=0; i<size; i++) {
					// getJSONObject throws if an entry is not an object, which ends the loop;
					// entries read before it stay in the list.
					itemObj = itemsArr.getJSONObject(i);
					item = new CmdGetGrouponsAround.Items();
					// Every field uses optString, so an entry missing keys still becomes an Items.
					// Example: {"tgId":"5","price":"9"} gives tgId "5", price "9" and the other
					// seven fields null.
					item.setTgId(optString(itemObj, "tgId"));
					item.setTgName(optString(itemObj, "tgName"));
					// The reply keys old_price, join_num and resid fill oldPrice, joinNum and
					// resId.
					item.setOldPrice(optString(itemObj, "old_price"));
					item.setPrice(optString(itemObj, "price"));
					item.setDiscount(optString(itemObj, "discount"));
					item.setJoinNum(optString(itemObj, "join_num"));
					item.setEndDate(optString(itemObj, "endDate"));
					item.setResId(optString(itemObj, "resid"));
					item.setDesc(optString(itemObj, "desc"));
					items.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Built even after a parse exception, so the callback receives whatever entries were
			// read.
			results = new CmdGetGrouponsAround.Results();
			results.setTotalNum(totalNum);
			results.setItems(items);
			this.callback.onCmdExecuted(results);
		}
	}

    public static class Items implements Parcelable {
    	String tgId;
    	String tgName;
    	String oldPrice;
    	String price;
    	String discount;
    	String joinNum;
    	String endDate;
    	String resId;
    	String desc;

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

    	public String getDiscount() {
    		return discount;
    	}

    	public void setDiscount(String discount) {
    		this.discount = discount;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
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
    	public String getResId() {
    		return resId;
    	}
    	public void setResId(String resId) {
    		this.resId = resId;
    	}
    	public String getDesc() {
    		return desc;
    	}
    	public void setDesc(String desc) {
    		this.desc = desc;
    	}
    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// Nine strings in field order; a reader must take them back in exactly this order.
    		dest.writeString(tgId);
    		dest.writeString(tgName);
    		dest.writeString(oldPrice);
    		dest.writeString(price);
    		dest.writeString(discount);
    		dest.writeString(joinNum);
    		dest.writeString(endDate);
    		dest.writeString(resId);
    		dest.writeString(desc);
    	}
    	public static final Parcelable.Creator CREATOR = new GrouponsAroundItemCreator();
    }

    public static class Results implements Parcelable {
    	String totalNum;
    	/**
    	 * Empty by default, so getItems returns a list before setItems is called.
    	 */
    	List items = new ArrayList();

    	public List getItems() {
    		return items;
    	}

    	public void setItems(List items) {
    		this.items = items;
    	}

    	public void setTotalNum(String totalNum) {
    		this.totalNum = totalNum;
    	}

    	public String getTotalNum() {
    		return totalNum;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// totalNum first, then the entries written through writeList.
    		dest.writeString(totalNum);
    		dest.writeList(items);
    	}
    	public static final Parcelable.Creator CREATOR = new GrouponsAroundResultsCreator();
    }
}
