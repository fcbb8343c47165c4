package com.priribex.activity.card;

import com.priribex.popu.DistanceSelectListener;

/**
 * An order chosen in CardActivity's sort tab: the cards are loaded again in that order.
 */
public class OrderFilterListener implements DistanceSelectListener {

	final CardActivity activity;

	public OrderFilterListener(CardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String label) {
		activity.sortOrder = value;
		activity.selectTab(activity.orderFilter, label);
	}
}
