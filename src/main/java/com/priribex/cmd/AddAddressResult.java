package com.priribex.cmd;

import org.json.JSONObject;

/**
 * Reply of ADD_ADDRESS: status "1" saved.
 */
public class AddAddressResult {
	String status;
	String message;

	AddAddressResult(JSONObject jo) {
		status = jo.optString("status", null);
		message = jo.optString("message", null);
	}

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
