package com.priribex.cmd;

import org.json.JSONObject;

/**
 * Reply of ACTIVATE_CARD: status "1" activated, "0" refused.
 */
public class ActivateCardResult {
	String status;
	String errorMessage;
	String successMessage;

	ActivateCardResult(JSONObject jo) {
		status = jo.optString("status", null);
		errorMessage = jo.optString("errorMessage", null);
		successMessage = jo.optString("successMessage", null);
	}

	public String getStatus() {
		return status;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getSuccessMessage() {
		return successMessage;
	}
}
