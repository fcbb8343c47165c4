package com.priribex.util;

/**
 * Told when the user has read the orders.
 */
public interface OrderUpdateListener {

	void onOrderUpdateDone();
}
