package com.priribex.cmd;

import android.content.Context;

import com.priribex.activity.MyListActivity;
import com.priribex.util.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends GET_POST_ADDRESSES for the member signed in on this device, whose gid it reads through
 * the callback (the screen that asks).
 */
public class PostAddressListCmd implements Command {
	CmdCallback callback;

	public PostAddressListCmd(CmdCallback callback) {
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		String gid = callback instanceof Context ? MyUtil.getGid((Context) callback) : null;
		JSONArray array = new JSONArray().put(new JSONObject().put("gid", gid));
		return new JSONObject().put("cmd", "GET_POST_ADDRESSES").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		MyListActivity.takeTotals(callback, response);
		if (response == null)
			return;
		List list = new ArrayList();
		JSONArray array = (JSONArray) response.get("addressList");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject jo = array.optJSONObject(i);
			PostAddressItem item = new PostAddressItem();
			item.id = jo.optString("id");
			item.name = jo.optString("name");
			item.mobile = jo.optString("mobile");
			item.address = jo.optString("address");
			item.defaultFlag = jo.optString("defaultFlag");
			list.add(item);
		}
		PostAddressListResult result = new PostAddressListResult();
		result.addressList = list;
		callback.onCmdExecuted(result);
	}
}
