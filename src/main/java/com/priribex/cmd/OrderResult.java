package com.priribex.cmd;

/**
 * The outcome of a cinema coupon order: code "1" with the new order id, or "0" with the
 * server's message.
 */
public class OrderResult {
	String code;
	String message;
	String orderId;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
