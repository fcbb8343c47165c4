package com.priribex.activity.coupon;

import com.priribex.popu.DistanceSelectListener;

/**
 * An order chosen in CouponActivity's sort tab: the coupons are loaded again in that order.
 */
public class SortFilterListener implements DistanceSelectListener {

	final CouponActivity activity;

	public SortFilterListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String label) {
		activity.order = value;
		activity.onFilterSelected(activity.fullScreenFilter, label);
	}
}
