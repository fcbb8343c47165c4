package com.priribex.activity.newproduct;

import com.priribex.popu.DistanceSelectListener;

/**
 * A district chosen in NewProductActivity's district tab: the products are loaded again for it.
 */
public class DistrictListener implements DistanceSelectListener {

	final NewProductActivity activity;

	public DistrictListener(NewProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String label) {
		activity.districtId = value;
		activity.onTabSelected(activity.districtView, label);
	}
}
