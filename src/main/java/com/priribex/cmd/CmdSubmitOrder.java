package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

/**
 * The seat order of CmdOrderCinemaSeats, delivering a CmdSubmitOrderResult.
 */
public class CmdSubmitOrder extends CmdOrderCinemaSeats {

	public CmdSubmitOrder(Map params, CmdCallback callback) {
		super(params, callback);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		CmdSubmitOrderResult result = new CmdSubmitOrderResult();
		result.status = (String) response.get("code");
		result.message = (String) response.get("message");
		result.orderId = (String) response.get("orderId");
		callback.onCmdExecuted(result);
	}
}
