package com.priribex.activity.card;

import com.priribex.popu.DistanceSelectListener;

/**
 * A district chosen in CardActivity's district tab: the cards are loaded again for it.
 */
public class DistrictFilterListener implements DistanceSelectListener {

	final CardActivity activity;

	public DistrictFilterListener(CardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String label) {
		activity.districtId = value;
		activity.selectTab(activity.districtFilter, label);
	}
}
