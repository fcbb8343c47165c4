package com.priribex.cmd;

import java.util.List;

/**
 * A page of the member's orders (UserOrderItem), the number of pages and of unpaid orders,
 * and the date of the newest order.
 */
public class UserOrderResponse {
	List orders;
	String pageCount;
	String unpayCount;
	String lastOrderDate;

	public List getOrders() {
		return orders;
	}

	public List getOrderList() {
		return orders;
	}

	public String getPageCount() {
		return pageCount;
	}

	public String getPages() {
		return pageCount;
	}

	public String getUnpayCount() {
		return unpayCount;
	}

	public String getUnpayNum() {
		return unpayCount;
	}

	public String getLastOrderDate() {
		return lastOrderDate;
	}
}
