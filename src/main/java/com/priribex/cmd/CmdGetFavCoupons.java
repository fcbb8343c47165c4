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
 * Command for GET_FAV_COUPONS, paged by mobile and curPage.
 */
public class CmdGetFavCoupons implements ApiCommand {
	HashMap requestParams;
	ResultListener callback;

	public CmdGetFavCoupons(ResultListener callback) {
		this(null, callback);
	}

	public CmdGetFavCoupons(HashMap params, ResultListener callback) {
		this.requestParams = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONArray params = new JSONArray();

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
			String items_json = (String) data.get("items");

			// Without an "items" string there is no callback.
			if (items_json != null) {
				List items = new ArrayList();

				try {
					JSONArray json_array = new JSONArray(items_json);
					for (int i = 0, len = json_array.length(); i < len; i++) {
						JSONObject item_json = json_array.getJSONObject(i);
						CmdGetFavCoupons$Items item = new CmdGetFavCoupons$Items();
						item.setCouponId(item_json.getString("couponId"));
						item.setCouponName(item_json.getString("couponName"));
						item.setCouponDetail(item_json
								.getString("couponDetail"));
						item.setResid(item_json.getString("resid"));
						item.setExpireDate(item_json.getString("expireDate"));
						// sn is optional and stays null when missing; the other five keys are
						// required.
						if (item_json.has("sn")){
							item.setSn(item_json.getString("sn"));
						}
						
						items.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				CmdGetFavCoupons$Results results = new CmdGetFavCoupons$Results();
				results.setTotalNum(totalNum);
				results.setItems(items);

				this.callback.onSuccess(results);
			}

		}
	}

}
