/*
 * Builds the GET_BIZCARD_SIGNIN request and turns its reply into a parcelable page of store
 * entries. buildJson reads hdId and curPage from the map given at construction and puts each one
 * in its own one-key object inside the params array. setParams takes the reply map and parses its
 * items string into Items objects. It pairs them with totalNum in a Results and hands that to the
 * listener. Items and Results write themselves into a Parcel field by field, and each names an
 * external Creator for the reverse step.
 */
package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;
import com.unionpay.upomp.parcel.BizcardSignInItemsCreator;
import com.unionpay.upomp.parcel.BizcardSignInResultsCreator;

public class CmdGetBizcardSignIn implements ApiCommand {
	/**
	 * Request values keyed by name; null when the object is built with the one-argument
	 * constructor.
	 */
	HashMap requestParams;
	ResultListener callback;

	public CmdGetBizcardSignIn(ResultListener callback) {
		this(null, callback);
	}

	public CmdGetBizcardSignIn(HashMap params, ResultListener callback) {
		this.requestParams = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONArray params = new JSONArray();

		// Each value goes in its own single-key object, so the array reads
		// [{hdId:..},{curPage:..}] in that order. A key missing from the map yields null, which
		// JSONObject.put treats as a removal, so that slot holds an empty object.
		JSONObject param_0 = new JSONObject();
		param_0.put("hdId", requestParams.get("hdId"));
		params.put(param_0);
		JSONObject param_1 = new JSONObject();
		param_1.put("curPage", requestParams.get("curPage"));
		params.put(param_1);

		obj.put("cmd", "GET_BIZCARD_SIGNIN");
		obj.put("params", params);

		return obj;
	}

	@Override
	public void setParams(HashMap data) {
		if (data != null) {
			// Both values are cast to String, so the reply map has to carry them as text; totalNum
			// may be null and is passed on as is.
			String totalNum = (String) data.get("totalNum");
			String items_json = (String) data.get("items");

			// With no items entry, the listener is not called for this reply at all.
			if (items_json != null) {
				List items = new ArrayList();

				try {
					JSONArray json_array = new JSONArray(items_json);
					// getString throws when any of the four required keys is missing, which ends
					// the loop; items parsed before that point are kept.
					for (int i = 0, len = json_array.length(); i < len; i++) {
						JSONObject item_json = json_array.getJSONObject(i);
						CmdGetBizcardSignIn.Items item = new CmdGetBizcardSignIn.Items();
						item.setStoreId(item_json.getString("storeId"));
						item.setStoreName(item_json.getString("storeName"));
						item.setResid(item_json.getString("resid"));
						item.setTotalCount(item_json.getString("totalCount"));
						// addr is optional and stays null when the key is absent.
						if (item_json.has("addr")) {
							item.setAddr(item_json.getString("addr"));
						}

						items.add(item);
					}
				} catch (JSONException e) {
					Logger.logError(getClass().getName(), e);
				}

				CmdGetBizcardSignIn.Results results = new CmdGetBizcardSignIn.Results();
				results.setTotalNum(totalNum);
				results.setItems(items);

				this.callback.onSuccess(results);
			}

		}
	}

    public static class Items implements Parcelable {

    	private String storeId;
    	private String storeName;
    	private String resid;
    	private String addr;
    	private String totalCount;

    	// Static setters that also return the stored value.
    	public static String assignStoreId(CmdGetBizcardSignIn.Items item, String storeId) {
    		item.storeId = storeId;
    		return storeId;
    	}

    	public static String assignStoreName(CmdGetBizcardSignIn.Items item, String storeName) {
    		item.storeName = storeName;
    		return storeName;
    	}

    	public static String assignResid(CmdGetBizcardSignIn.Items item, String resid) {
    		item.resid = resid;
    		return resid;
    	}

    	public static String assignAddr(CmdGetBizcardSignIn.Items item, String addr) {
    		item.addr = addr;
    		return addr;
    	}

    	public static String assignTotalCount(CmdGetBizcardSignIn.Items item, String totalCount) {
    		item.totalCount = totalCount;
    		return totalCount;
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

    	public String getResid() {
    		return resid;
    	}

    	public void setResid(String resid) {
    		this.resid = resid;
    	}

    	public String getAddr() {
    		return addr;
    	}

    	public void setAddr(String addr) {
    		this.addr = addr;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	public String getTotalCount() {
    		return totalCount;
    	}

    	public void setTotalCount(String totalCount) {
    		this.totalCount = totalCount;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flag) {
    		// Five strings are written in field order, and the Creator has to read them back in
    		// the same order; a null addr is written as a null string.
    		out.writeString(this.storeId);
    		out.writeString(this.storeName);
    		out.writeString(this.resid);
    		out.writeString(this.addr);
    		out.writeString(this.totalCount);
    	}

    	public static final Creator CREATOR = new BizcardSignInItemsCreator();
    }

    public static class Results implements Parcelable {
    	private String totalNum;
    	/**
    	 * Starts as an empty list, so getItems returns a list until setItems or assignItems
    	 * replaces the reference.
    	 */
    	private List items = new ArrayList();

    	// Static setters that also return the stored value.
    	public static String assignTotalNum(CmdGetBizcardSignIn.Results results, String totalNum) {
    		results.totalNum = totalNum;
    		return totalNum;
    	}

    	public static List assignItems(CmdGetBizcardSignIn.Results results, List items) {
    		results.items = items;
    		return items;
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
    	 * Stores the given list itself, not a copy.
    	 */
    	public void setItems(List items) {
    		this.items = items;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		out.writeString(this.totalNum);
    		// totalNum comes first, then writeList writes each Items element through that
    		// element's own writeToParcel.
    		out.writeList(this.items);
    	}

    	public static final Creator CREATOR = new BizcardSignInResultsCreator();
    }
}
