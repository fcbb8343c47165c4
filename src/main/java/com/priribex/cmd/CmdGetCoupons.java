/*
 * Builds the GET_COUPONS search request and parses its reply into a page of coupon entries. The
 * command can be driven as an ApiCommand through buildJson and setParams. It can also be driven as
 * a Command through buildRequest and handleResponse, which just forward to those two. The
 * constructor used decides which callback field is set, and setParams delivers to cmdCallback when
 * it is present and otherwise to the ResultListener. Items carries six parcelled fields plus four
 * package-private ones filled only from the reply, and Results pairs the list with totalNum.
 */
package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;
import com.unionpay.upomp.parcel.CouponsItemCreator;
import com.unionpay.upomp.parcel.CouponsResultsCreator;

public class CmdGetCoupons implements ApiCommand, Command {
	HashMap requestParams;
	ResultListener callback;
	/**
	 * Set only by the CmdCallback constructors; when it is non-null, it takes precedence over
	 * callback in setParams.
	 */
	CmdCallback cmdCallback;

	public CmdGetCoupons(ResultListener callback) {
		this(null, callback);
	}

	public CmdGetCoupons(HashMap params, ResultListener callback) {
		this.requestParams = params;
		this.callback = callback;
	}

	/**
	 * this(null, callback) resolves to the CmdCallback overload because of the argument's static
	 * type, so callback stays null.
	 */
	public CmdGetCoupons(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetCoupons(HashMap params, CmdCallback callback) {
		this.requestParams = params;
		this.cmdCallback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		return buildJson();
	}

	/** Arrays of the reply may come as a JSON string or as a JSONArray. */
	@Override
	public void handleResponse(HashMap response) {
		setParams(response);
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		// With no request map there is nothing to send, and the caller receives null instead of a
		// JSON object.
		if (requestParams == null) {
			return null;
		}
		
		JSONObject obj = new JSONObject();
		JSONArray params = new JSONArray();

		// Nine fixed parameters always go in, in this order, each as its own one-key object. Keys
		// absent from the map become empty objects, because put removes a null value.
		JSONObject param_1 = new JSONObject();
		param_1.put("type", requestParams.get("type"));
		params.put(param_1);
		JSONObject param_2 = new JSONObject();
		param_2.put("num", requestParams.get("num"));
		params.put(param_2);

		JSONObject param_3 = new JSONObject();
		param_3.put("c1Id", requestParams.get("c1Id"));
		params.put(param_3);

		JSONObject param_4 = new JSONObject();
		param_4.put("c2Id", requestParams.get("c2Id"));
		params.put(param_4);

		JSONObject param_5 = new JSONObject();
		param_5.put("diId", requestParams.get("diId"));
		params.put(param_5);

		JSONObject param_6 = new JSONObject();
		param_6.put("emId", requestParams.get("emId"));
		params.put(param_6);

		JSONObject param_7 = new JSONObject();
		param_7.put("esId", requestParams.get("esId"));
		params.put(param_7);

		JSONObject param_8 = new JSONObject();
		param_8.put("keyword", requestParams.get("keyword"));
		params.put(param_8);
		
		JSONObject param_9 = new JSONObject();
		param_9.put("curPage", requestParams.get("curPage"));
		params.put(param_9);
		// The new screens' keys: keyword, category, sort, and a district or a radius around lat/lon.
		for (String key : new String[] { "key", "cid", "order", "distId", "distance", "lat", "lon" }) {
			// containsKey admits a key even when it maps to null, while a key never put in the map
			// is left out entirely. For example, {type:1, key:pizza, lat:31.2} gives eleven
			// entries: the nine fixed ones, then {key:pizza} and {lat:31.2}.
			if (requestParams.containsKey(key)) {
				params.put(new JSONObject().put(key, requestParams.get(key)));
			}
		}

		obj.put("cmd", "GET_COUPONS");
		obj.put("params", params);

		return obj;
	}

	@Override
	public void setParams(HashMap data) {
		if (data != null) {
			String totalNum = (String) data.get("totalNum");
			// toString accepts both forms of items. A String stays as it is, and a JSONArray
			// becomes its JSON text, which the next step parses again.
			String items_json = data.get("items") == null ? null : data.get("items").toString();

			if (items_json != null) {
				List items = new ArrayList();

				try {
					JSONArray json_array = new JSONArray(items_json);
					for (int i = 0, len = json_array.length(); i < len; i++) {
						JSONObject item_json = json_array.getJSONObject(i);
						CmdGetCoupons.Items item = new CmdGetCoupons.Items();
						// These six keys are required; a missing one makes getString throw and
						// ends parsing, with earlier elements kept.
						item.setBizcardId(item_json.getString("bizcardId"));
						item.setStoreName(item_json.getString("storeName"));
						item.setCouponName(item_json.getString("couponName"));
						item.setResid(item_json.getString("resid"));
						item.setCouponNum(item_json.getString("couponNum"));
						item.setAd(item_json.getString("ad"));
						// The four optional keys fall back to null when absent.
						item.couponId = item_json.optString("couponId", null);
						item.storeId = item_json.optString("storeId", null);
						item.distance = item_json.optString("distance", null);
						item.browseNum = item_json.optString("browseNum", null);
						
						items.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				CmdGetCoupons.Results results = new CmdGetCoupons.Results();
				results.setTotalNum(totalNum);
				results.setItems(items);

				// Exactly one of the two callbacks receives the Results.
				if (cmdCallback != null) {
					cmdCallback.onCmdExecuted(results);
				} else {
					this.callback.onSuccess(results);
				}
			}

		}
	}


    public static class Items implements Parcelable {

    	private String bizcardId;
    	private String storeName;
    	private String couponName;
    	private String resid;
    	private String couponNum;
    	private String ad;
    	/** The coupon's id, store, distance and views (CouponActivity's rows); not parcelled. */
    	String couponId;
    	String storeId;
    	String distance;
    	String browseNum;

    	// Static setters that also return the stored value.
    	public static String assignBizcardId(CmdGetCoupons.Items item, String bizcardId) {
    		item.bizcardId = bizcardId;
    		return bizcardId;
    	}

    	public static String assignStoreName(CmdGetCoupons.Items item, String storeName) {
    		item.storeName = storeName;
    		return storeName;
    	}

    	public static String assignCouponName(CmdGetCoupons.Items item, String couponName) {
    		item.couponName = couponName;
    		return couponName;
    	}

    	public static String assignResid(CmdGetCoupons.Items item, String resid) {
    		item.resid = resid;
    		return resid;
    	}

    	public static String assignCouponNum(CmdGetCoupons.Items item, String couponNum) {
    		item.couponNum = couponNum;
    		return couponNum;
    	}

    	public static String assignAd(CmdGetCoupons.Items item, String ad) {
    		item.ad = ad;
    		return ad;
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

    	public void setStoreName(String storeName) {
    		this.storeName = storeName;
    	}

    	public String getCouponName() {
    		return couponName;
    	}

    	public void setCouponName(String couponName) {
    		this.couponName = couponName;
    	}

    	public String getResid() {
    		return resid;
    	}

    	public void setResid(String resid) {
    		this.resid = resid;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	public String getCouponNum() {
    		return couponNum;
    	}

    	public void setCouponNum(String couponNum) {
    		this.couponNum = couponNum;
    	}

    	public String getAd() {
    		return ad;
    	}

    	public String getCouponId() {
    		return couponId;
    	}

    	public String getStoreId() {
    		return storeId;
    	}

    	public String getDistance() {
    		return distance;
    	}

    	public String getBrowseNum() {
    		return browseNum;
    	}

    	public void setAd(String ad) {
    		this.ad = ad;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flag) {
    		// Six strings are written in this order, and the Creator has to read them back in the
    		// same order.
    		out.writeString(this.bizcardId);
    		out.writeString(this.storeName);
    		out.writeString(this.couponName);
    		out.writeString(this.resid);
    		out.writeString(this.couponNum);
    		out.writeString(this.ad);
    	}

    	public static final Creator CREATOR = new CouponsItemCreator();
    }

    public static class Results implements Parcelable {
    	private String totalNum;
    	/**
    	 * Empty by default; setItems stores the given reference as it is.
    	 */
    	private List items = new ArrayList();

    	// Static setters that also return the stored value.
    	public static String assignTotalNum(CmdGetCoupons.Results results, String totalNum) {
    		results.totalNum = totalNum;
    		return totalNum;
    	}

    	public static List assignItems(CmdGetCoupons.Results results, List items) {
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
    		// totalNum is written first, then each list element through Items.writeToParcel.
    		out.writeList(this.items);
    	}

    	public static final Creator CREATOR = new CouponsResultsCreator();
    }
}
