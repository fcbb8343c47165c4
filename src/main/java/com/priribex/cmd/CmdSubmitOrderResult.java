package com.priribex.cmd;

/**
 * The outcome of a seat order (CmdSubmitOrder): status "1" with the order id, or "0" with the
 * server's message.
 */
public class CmdSubmitOrderResult {
	String status;
	String message;
	String orderId;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getOrderId() {
		return orderId;
	}
}
