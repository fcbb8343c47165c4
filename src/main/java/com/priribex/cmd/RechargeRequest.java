package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

/**
 * The recharge order of CmdOrderCinemaCard, delivering a RechargeResult.
 */
public class RechargeRequest extends CmdOrderCinemaCard {

	public RechargeRequest(Map params, CmdCallback callback) {
		super(params, callback);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		RechargeResult result = new RechargeResult();
		result.status = (String) response.get("resultType");
		result.message = (String) response.get("message");
		result.orderId = (String) response.get("orderNo");
		callback.onCmdExecuted(result);
	}
}
