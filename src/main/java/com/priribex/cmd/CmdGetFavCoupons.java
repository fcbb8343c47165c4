/*
 * Requests a page of a mobile number's favourite coupons with GET_FAV_COUPONS and parses the reply
 * into parcelable entries. Like the coupon search, it can run through buildJson and setParams, or
 * through buildRequest and handleResponse, which simply delegate to them. The constructor chosen
 * sets either a ResultListener or a CmdCallback. setParams reports to cmdCallback when it exists
 * and otherwise to the listener. Each parsed Items holds five required strings plus an optional sn
 * and desc, and Results bundles the items with totalNum.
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
import com.unionpay.upomp.parcel.FavCouponsItemCreator;
import com.unionpay.upomp.parcel.FavCouponsResultsCreator;

public class CmdGetFavCoupons implements ApiCommand, Command {
	HashMap requestParams;
	ResultListener callback;
	/**
	 * Non-null only after a CmdCallback constructor; it is checked first when results are
	 * delivered.
	 */
	CmdCallback cmdCallback;

	public CmdGetFavCoupons(ResultListener callback) {
		this(null, callback);
	}

	public CmdGetFavCoupons(HashMap params, ResultListener callback) {
		this.requestParams = params;
		this.callback = callback;
	}

	/**
	 * The argument's static type selects the CmdCallback overload, leaving callback null.
	 */
	public CmdGetFavCoupons(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetFavCoupons(HashMap params, CmdCallback callback) {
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
		JSONObject obj = new JSONObject();
		JSONArray params = new JSONArray();

		// Builds [{mobile:..},{curPage:..}]. There is no null check here, so the map has to be
		// supplied through a two-argument constructor before this runs.
		JSONObject param_1 = new JSONObject();
		param_1.put("mobile", requestParams.get("mobile"));
		params.put(param_1);
		JSONObject param_2 = new JSONObject();
		param_2.put("curPage", requestParams.get("curPage"));
		params.put(param_2);

		obj.put("cmd", "GET_FAV_COUPONS");
		obj.put("params", params);

		return obj;
	}

	@Override
	public void setParams(HashMap data) {
		if (data != null) {
			String totalNum = (String) data.get("totalNum");
			// toString lets items arrive either as a String or as a JSONArray; any other non-null
			// value is parsed from its text form.
			String items_json = data.get("items") == null ? null : data.get("items").toString();

			if (items_json != null) {
				List items = new ArrayList();

				try {
					JSONArray json_array = new JSONArray(items_json);
					for (int i = 0, len = json_array.length(); i < len; i++) {
						JSONObject item_json = json_array.getJSONObject(i);
						CmdGetFavCoupons.Items item = new CmdGetFavCoupons.Items();
						// couponId, couponName, couponDetail, resid and expireDate are required.
						// getString throws on a missing one, which ends the loop with earlier
						// items kept.
						item.setCouponId(item_json.getString("couponId"));
						item.setCouponName(item_json.getString("couponName"));
						item.setCouponDetail(item_json
								.getString("couponDetail"));
						item.setResid(item_json.getString("resid"));
						item.setExpireDate(item_json.getString("expireDate"));
						// sn is set only when present, and desc falls back to null, so both may be
						// null in a parsed entry.
						if (item_json.has("sn")){
							item.setSn(item_json.getString("sn"));
						}
						item.desc = item_json.optString("desc", null);
						
						items.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				CmdGetFavCoupons.Results results = new CmdGetFavCoupons.Results();
				results.setTotalNum(totalNum);
				results.setItems(items);

				// Only one of the two callbacks is invoked.
				if (cmdCallback != null) {
					cmdCallback.onCmdExecuted(results);
				} else {
					this.callback.onSuccess(results);
				}
			}

		}
	}


    /**
     * One favourite coupon entry, written to a Parcel as seven strings.
     */
    public static class Items implements Parcelable {
    	private String couponId;
    	private String sn;
    	private String couponName;
    	private String couponDetail;
    	private String resid;
    	private String expireDate;
    	private String desc;

    	// Static setters that also return the stored value.
    	public static String assignCouponId(CmdGetFavCoupons.Items item, String couponId) {
    		item.couponId = couponId;
    		return couponId;
    	}

    	public static String assignSn(CmdGetFavCoupons.Items item, String sn) {
    		item.sn = sn;
    		return sn;
    	}

    	public static String assignCouponName(CmdGetFavCoupons.Items item, String couponName) {
    		item.couponName = couponName;
    		return couponName;
    	}

    	public static String assignCouponDetail(CmdGetFavCoupons.Items item, String couponDetail) {
    		item.couponDetail = couponDetail;
    		return couponDetail;
    	}

    	public static String assignResid(CmdGetFavCoupons.Items item, String resid) {
    		item.resid = resid;
    		return resid;
    	}

    	public static String assignExpireDate(CmdGetFavCoupons.Items item, String expireDate) {
    		item.expireDate = expireDate;
    		return expireDate;
    	}

    	public static String assignDesc(CmdGetFavCoupons.Items item, String desc) {
    		item.desc = desc;
    		return desc;
    	}

    	public String getCouponId() {
    		return couponId;
    	}

    	public void setCouponId(String couponId) {
    		this.couponId = couponId;
    	}

    	public String getSn() {
    		return sn;
    	}

    	public void setSn(String sn) {
    		this.sn = sn;
    	}

    	public String getCouponName() {
    		return couponName;
    	}

    	public void setCouponName(String couponName) {
    		this.couponName = couponName;
    	}

    	public String getCouponDetail() {
    		return couponDetail;
    	}

    	public void setCouponDetail(String couponDetail) {
    		this.couponDetail = couponDetail;
    	}

    	public String getResid() {
    		return resid;
    	}

    	public void setResid(String resid) {
    		this.resid = resid;
    	}

    	public String getExpireDate() {
    		return expireDate;
    	}

    	public String getDesc() {
    		return desc;
    	}

    	public void setExpireDate(String expireDate) {
    		this.expireDate = expireDate;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flag) {
    		// Seven strings, nulls included, are written in an order the Creator has to mirror
    		// when reading.
    		out.writeString(this.couponId);
    		out.writeString(this.sn);
    		out.writeString(this.couponName);
    		out.writeString(this.couponDetail);
    		out.writeString(this.resid);
    		out.writeString(this.expireDate);
    		out.writeString(this.desc);
    	}

    	public static final Creator CREATOR = new FavCouponsItemCreator();
    }

    public static class Results implements Parcelable {
    	private String totalNum;
    	/**
    	 * Empty until replaced; setItems keeps the caller's list rather than a copy.
    	 */
    	private List items = new ArrayList();

    	// Static setters that also return the stored value.
    	public static String assignTotalNum(CmdGetFavCoupons.Results results, String totalNum) {
    		results.totalNum = totalNum;
    		return totalNum;
    	}

    	public static List assignItems(CmdGetFavCoupons.Results results, List items) {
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
    		// totalNum is written first, then the list, whose Items elements parcel themselves.
    		out.writeList(this.items);
    	}

    	public static final Creator CREATOR = new FavCouponsResultsCreator();
    }
}
