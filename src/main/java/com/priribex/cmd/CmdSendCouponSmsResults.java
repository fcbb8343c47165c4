package com.priribex.cmd;

/**
 * The outcome of SEND_COUPON_SMS: result "1" when the coupon was texted, else the server's
 * message.
 */
public class CmdSendCouponSmsResults {
	String result;
	String message;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
