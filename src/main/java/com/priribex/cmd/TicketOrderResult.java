package com.priribex.cmd;

/**
 * The outcome of a traffic violation order: status "1" with the order id, or "0" with the
 * server's error text.
 */
public class TicketOrderResult {
	String status;
	String errorInfo;
	String orderId;

	public String getStatus() {
		return status;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public String getOrderId() {
		return orderId;
	}
}
