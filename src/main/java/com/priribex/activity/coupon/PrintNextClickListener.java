package com.priribex.activity.coupon;

import android.view.View;

/**
 * The "print at a terminal" button of a printable coupon: lists the terminals near by.
 */
public class PrintNextClickListener implements View.OnClickListener {

	final CouponBizcardsDetailActivity activity;

	public PrintNextClickListener(CouponBizcardsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AroundTerminalAndGroupsActivity.start(activity);
	}
}
