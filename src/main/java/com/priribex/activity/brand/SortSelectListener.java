package com.priribex.activity.brand;

import com.priribex.popu.DistanceSelectListener;

/**
 * An order chosen in BrandAroundActivity's sort tab: the stores are loaded again in that order.
 */
public class SortSelectListener implements DistanceSelectListener {

	final BrandAroundActivity activity;

	public SortSelectListener(BrandAroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String label) {
		activity.order = value;
		activity.onFilterChanged(activity.sortView, label);
	}
}
