package com.priribex.activity.coupon;

import com.priribex.popu.FilterSelectListener;

/**
 * A category chosen in CouponActivity's category tab: the coupons are loaded again for it.
 */
public class CategoryFilterListener implements FilterSelectListener {

	final CouponActivity activity;

	public CategoryFilterListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String title) {
		activity.categoryId = value;
		activity.onFilterSelected(activity.categoryFilter, title);
	}
}
