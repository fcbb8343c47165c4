/*
 * Builds the GET_COUPON_AD_POSITIONS request from a single os value and turns the reply's items
 * string into a list of ad entries. buildJson puts os in a one-key object inside the params array,
 * next to the command name. setParams parses each array element into an Items with five required
 * string fields, wraps the list in a Results and passes it to the listener. Both nested types
 * write their fields to a Parcel and name external Creators for reading them back.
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
import com.unionpay.upomp.parcel.CouponAdPositionsItemCreator;
import com.unionpay.upomp.parcel.CouponAdPositionsResultsCreator;

public class CmdGetCouponAdPositions implements ApiCommand {
	HashMap requestParams;
	ResultListener callback;

	public CmdGetCouponAdPositions(ResultListener callback) {
		this(null, callback);
	}

	public CmdGetCouponAdPositions(HashMap params, ResultListener callback) {
		this.requestParams = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONArray params = new JSONArray();

		JSONObject param_1 = new JSONObject();
		// The array holds one object, [{os:..}]. requestParams has to be non-null here, and the
		// one-argument constructor leaves it null.
		param_1.put("os", requestParams.get("os"));
		params.put(param_1);

		obj.put("cmd", "GET_COUPON_AD_POSITIONS");
		obj.put("params", params);

		return obj;
	}

	@Override
	public void setParams(HashMap data) {
		if (data != null) {
			// items is cast to String, so only a textual JSON array is accepted; without an items
			// entry, the listener is not called.
			String items_json = (String) data.get("items");

			if (items_json != null) {
				List items = new ArrayList();

				try {
					JSONArray json_array = new JSONArray(items_json);
					// All five keys are read with getString, so an element missing any one of them
					// throws and stops the loop, keeping the elements already added.
					for (int i = 0, len = json_array.length(); i < len; i++) {
						JSONObject item_json = json_array.getJSONObject(i);
						CmdGetCouponAdPositions.Items item = new CmdGetCouponAdPositions.Items();
						item.setAdId(item_json.getString("adId"));
						item.setAdpId(item_json.getString("adpId"));
						item.setCityId(item_json.getString("cityId"));
						item.setPicName(item_json.getString("picName"));
						item.setTargetUrl(item_json.getString("targetUrl"));
						items.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				CmdGetCouponAdPositions.Results results = new CmdGetCouponAdPositions.Results();
				results.setItems(items);
				
				this.callback.onSuccess(results);
			}

		}
	}


    public static class Items implements Parcelable {
    	private String adId;
    	private String adpId;
    	private String cityId;
    	private String picName;
    	private String targetUrl;

    	// Static setters that also return the stored value.
    	public static String assignAdId(CmdGetCouponAdPositions.Items item, String adId) {
    		item.adId = adId;
    		return adId;
    	}

    	public static String assignAdpId(CmdGetCouponAdPositions.Items item, String adpId) {
    		item.adpId = adpId;
    		return adpId;
    	}

    	public static String assignCityId(CmdGetCouponAdPositions.Items item, String cityId) {
    		item.cityId = cityId;
    		return cityId;
    	}

    	public static String assignPicName(CmdGetCouponAdPositions.Items item, String picName) {
    		item.picName = picName;
    		return picName;
    	}

    	public static String assignTargetUrl(CmdGetCouponAdPositions.Items item, String targetUrl) {
    		item.targetUrl = targetUrl;
    		return targetUrl;
    	}

    	public String getAdId() {
    		return adId;
    	}

    	public void setAdId(String adId) {
    		this.adId = adId;
    	}

    	public String getAdpId() {
    		return adpId;
    	}

    	public void setAdpId(String adpId) {
    		this.adpId = adpId;
    	}

    	public String getCityId() {
    		return cityId;
    	}

    	public void setCityId(String cityId) {
    		this.cityId = cityId;
    	}

    	public String getPicName() {
    		return picName;
    	}

    	public void setPicName(String picName) {
    		this.picName = picName;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	public String getTargetUrl() {
    		return targetUrl;
    	}

    	public void setTargetUrl(String targetUrl) {
    		this.targetUrl = targetUrl;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flag) {
    		// The order of these five writes is the wire order, and the Creator has to follow it
    		// when reading.
    		out.writeString(this.adId);
    		out.writeString(this.adpId);
    		out.writeString(this.cityId);
    		out.writeString(this.picName);
    		out.writeString(this.targetUrl);
    	}

    	public static final Creator CREATOR = new CouponAdPositionsItemCreator();
    }

    public static class Results implements Parcelable {
    	/**
    	 * Defaults to an empty list; setItems and assignItems replace the reference with the given
    	 * list.
    	 */
    	private List items = new ArrayList();

    	// Static setter that also returns the stored value.
    	public static List assignItems(CmdGetCouponAdPositions.Results results, List items) {
    		results.items = items;
    		return items;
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
    		// Only the list is written, and each element goes through Items.writeToParcel.
    		out.writeList(this.items);
    	}

    	public static final Creator CREATOR = new CouponAdPositionsResultsCreator();
    }
}
