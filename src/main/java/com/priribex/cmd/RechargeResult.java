package com.priribex.cmd;

/**
 * The outcome of a cinema card recharge order (RechargeRequest): status "1" with the order
 * id, or "0" with the server's message.
 */
public class RechargeResult {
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
