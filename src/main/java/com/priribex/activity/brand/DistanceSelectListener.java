package com.priribex.activity.brand;

/**
 * A radius chosen in BrandAroundActivity's distance tab: the stores are loaded again within it.
 */
public class DistanceSelectListener implements com.priribex.popu.DistanceSelectListener {

	final BrandAroundActivity activity;

	public DistanceSelectListener(BrandAroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String label) {
		activity.distance = value;
		activity.onFilterChanged(activity.distanceView, label);
	}
}
