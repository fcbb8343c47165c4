package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends GET_USER_ORDERS: the page curPage (num a page) of the member's orders, paid or not
 * (payFlag), and what changed since lastOrderDate.
 */
public class UserOrderRequest implements Command {
	Map params;
	CmdCallback callback;

	public UserOrderRequest(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "curPage", "payFlag", "lastOrderDate", "num" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}
		return new JSONObject().put("cmd", "GET_USER_ORDERS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		List list = new ArrayList();
		JSONArray array = (JSONArray) response.get("orders");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject jo = array.optJSONObject(i);
			UserOrderItem item = new UserOrderItem();
			item.id = jo.optString("id");
			item.type = jo.optString("type");
			item.typeName = jo.optString("typeName");
			item.title = jo.optString("title");
			item.status = jo.optString("status");
			item.code = jo.optString("code");
			item.num = jo.optString("num");
			item.fee = jo.optString("fee");
			item.serviceFee = jo.optString("serviceFee");
			item.lateFee = jo.optString("lateFee");
			item.penalFee = jo.optString("penalFee");
			item.payTime = jo.optString("payTime");
			item.violateTime = jo.optString("violateTime");
			item.address = jo.optString("address");
			item.cinema = jo.optString("cinema");
			item.film = jo.optString("film");
			item.show = jo.optString("show");
			item.corp = jo.optString("corp");
			item.reason = jo.optString("reason");
			list.add(item);
		}
		UserOrderResponse result = new UserOrderResponse();
		result.orders = list;
		result.pageCount = (String) response.get("pageCount");
		result.unpayCount = (String) response.get("unpayCount");
		result.lastOrderDate = (String) response.get("lastOrderDate");
		callback.onCmdExecuted(result);
	}
}
