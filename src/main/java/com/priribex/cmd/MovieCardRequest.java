package com.priribex.cmd;

import android.content.Context;

import com.priribex.util.MyUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends GET_CINEMA_CARD_BALANCE for the member signed in on this device, whose gid it reads
 * through the callback (the screen that asks).
 */
public class MovieCardRequest implements Command {
	CmdCallback callback;

	public MovieCardRequest(CmdCallback callback) {
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		String gid = callback instanceof Context ? MyUtil.getGid((Context) callback) : null;
		JSONArray array = new JSONArray().put(new JSONObject().put("gid", gid));
		return new JSONObject().put("cmd", "GET_CINEMA_CARD_BALANCE").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		MovieBalanceResponse result = new MovieBalanceResponse();
		result.balance = (String) response.get("balance");
		callback.onCmdExecuted(result);
	}
}
