package com.priribex.cmd;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_BRAND_CATEGORIES: the brand categories, with their sub-categories and brands.
 */
public class CmdGetBrandCategories implements Command {
	CmdCallback callback;

	public CmdGetBrandCategories(CmdCallback callback) {
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		return new JSONObject().put("cmd", "GET_BRAND_CATEGORIES").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new CmdCategoryResult(new JSONObject(response)));
	}
}
