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
 * Command for GET_COUPONS with nine filter and paging parameters.
 */
public class CmdGetCoupons implements ApiCommand {
	HashMap requestParams;
	ResultListener callback;

	public CmdGetCoupons(ResultListener callback) {
		this(null, callback);
	}

	public CmdGetCoupons(HashMap params, ResultListener callback) {
		this.requestParams = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		if (requestParams == null) {
			return null;
		}
		
		JSONObject obj = new JSONObject();
		JSONArray params = new JSONArray();

		// Order is type, num, c1Id, c2Id, diId, emId, esId, keyword, curPage, each in its own
		// object. A key missing from the map is put as null, which JSONObject.put treats as
		// removing it, so that element becomes an empty object.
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

		obj.put("cmd", "GET_COUPONS");
		obj.put("params", params);

		return obj;
	}

	@Override
	public void setParams(HashMap data) {
		if (data != null) {
			String totalNum = (String) data.get("totalNum");
			String items_json = (String) data.get("items");

			// If "items" is absent the callback is skipped.
			if (items_json != null) {
				List items = new ArrayList();

				try {
					JSONArray json_array = new JSONArray(items_json);
					// Every key, including "ad", is required. The first item missing one ends
					// parsing, and the earlier items are kept.
					for (int i = 0, len = json_array.length(); i < len; i++) {
						JSONObject item_json = json_array.getJSONObject(i);
						CmdGetCoupons$Items item = new CmdGetCoupons$Items();
						item.setBizcardId(item_json.getString("bizcardId"));
						item.setStoreName(item_json.getString("storeName"));
						item.setCouponName(item_json.getString("couponName"));
						item.setResid(item_json.getString("resid"));
						item.setCouponNum(item_json.getString("couponNum"));
						item.setAd(item_json.getString("ad"));
						
						items.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				CmdGetCoupons$Results results = new CmdGetCoupons$Results();
				results.setTotalNum(totalNum);
				results.setItems(items);

				this.callback.onSuccess(results);
			}

		}
	}

}
