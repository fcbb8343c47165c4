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

/**
 * Command for GET_BIZCARD_SIGNIN: builds the request JSON and turns the reply map into a Results
 * object handed to the callback.
 */
public class CmdGetBizcardSignIn implements ApiCommand {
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
			String totalNum = (String) data.get("totalNum");
			String items_json = (String) data.get("items");

			// Without an "items" string the callback is never called, not even with an empty
			// result.
			if (items_json != null) {
				List items = new ArrayList();

				try {
					JSONArray json_array = new JSONArray(items_json);
					for (int i = 0, len = json_array.length(); i < len; i++) {
						JSONObject item_json = json_array.getJSONObject(i);
						CmdGetBizcardSignIn$Items item = new CmdGetBizcardSignIn$Items();
						item.setStoreId(item_json.getString("storeId"));
						item.setStoreName(item_json.getString("storeName"));
						item.setResid(item_json.getString("resid"));
						item.setTotalCount(item_json.getString("totalCount"));
						// addr is optional and stays null when absent; the other four keys are
						// required and a missing one throws.
						if (item_json.has("addr")) {
							item.setAddr(item_json.getString("addr"));
						}

						items.add(item);
					}
				} catch (JSONException e) {
					Logger.logError(getClass().getName(), e);
				}

				CmdGetBizcardSignIn$Results results = new CmdGetBizcardSignIn$Results();
				results.setTotalNum(totalNum);
				results.setItems(items);

				this.callback.onSuccess(results);
			}

		}
	}
}
