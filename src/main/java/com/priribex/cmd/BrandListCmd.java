package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BRAND_LIST: the brands shown on the index screen.
 */
public class BrandListCmd implements Command {
	CmdCallback callback;

	public BrandListCmd(CmdCallback callback) {
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		return new JSONObject().put("cmd", "BRAND_LIST").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new BrandListResult(new JSONObject(response)));
	}
}
