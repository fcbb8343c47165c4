package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends UPDATE_USER_INFO, the same profile as CmdSettingUserInfo, and delivers
 * CmdUpdateUserInfoResults.
 */
public class CmdUpdateUserInfo extends CmdSettingUserInfo {

	public CmdUpdateUserInfo(Map params, CmdCallback callback) {
		super(params, callback);
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		return super.buildRequest().put("cmd", "UPDATE_USER_INFO");
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		CmdUpdateUserInfoResults results = new CmdUpdateUserInfoResults();
		results.code = (String) response.get("code");
		results.message = (String) response.get("message");
		results.logoId = (String) response.get("logoId");
		callback.onCmdExecuted(results);
	}
}
