package com.priribex.activity.coupon;

import android.view.View;

/**
 * The "download to the phone" button of an SMS coupon: has the coupon shown sent by SMS, once
 * until the server refuses a sending.
 */
public class SmsNextClickListener implements View.OnClickListener {

	final CouponBizcardsDetailActivity activity;

	public SmsNextClickListener(CouponBizcardsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.canSendSms) {
			activity.sendCouponSms(activity.currentCouponId);
		}
	}
}
