package com.priribex.activity.newproduct;

import com.priribex.popu.DistanceSelectListener;

/**
 * An order chosen in NewProductActivity's sort tab: the products are loaded again in that order.
 */
public class SortListener implements DistanceSelectListener {

	final NewProductActivity activity;

	public SortListener(NewProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String label) {
		activity.order = value;
		activity.onTabSelected(activity.sortView, label);
	}
}
