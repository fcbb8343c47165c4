package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command for GET_COUPON_AD_POSITIONS, sending only the "os" value.
 */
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
		param_1.put("os", requestParams.get("os"));
		params.put(param_1);

		obj.put("cmd", "GET_COUPON_AD_POSITIONS");
		obj.put("params", params);

		return obj;
	}

	@Override
	public void setParams(HashMap data) {
		if (data != null) {
			String items_json = (String) data.get("items");

			// A missing "items" string means no callback at all.
			if (items_json != null) {
				List items = new ArrayList();

				try {
					JSONArray json_array = new JSONArray(items_json);
					// All five keys are required for each entry. A missing one ends the loop, and
					// the entries parsed so far are still delivered.
					for (int i = 0, len = json_array.length(); i < len; i++) {
						JSONObject item_json = json_array.getJSONObject(i);
						CmdGetCouponAdPositions$Items item = new CmdGetCouponAdPositions$Items();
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

				CmdGetCouponAdPositions$Results results = new CmdGetCouponAdPositions$Results();
				results.setItems(items);
				
				this.callback.onSuccess(results);
			}

		}
	}

}
