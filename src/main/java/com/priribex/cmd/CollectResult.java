package com.priribex.cmd;

import org.json.JSONObject;

/**
 * Reply of a collect request: status "1" collected, "0" refused with the server's message.
 */
public class CollectResult {
	String status;
	String message;

	CollectResult(JSONObject jo) {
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
