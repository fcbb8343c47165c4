package com.priribex.activity.creditcard;

import android.support.v4.view.ViewPager;

/**
 * CreditCardDetailActivity's pages swiped: collect, praise and share act on the offer now shown.
 */
public class CouponPageChangeListener implements ViewPager.OnPageChangeListener {

	final CreditCardDetailActivity activity;

	public CouponPageChangeListener(CreditCardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
		if (activity.couponIds != null && position < activity.couponIds.size()) {
			activity.currentCouponId = (String) activity.couponIds.get(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
