package com.priribex.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The "collect" button of a coupon shown on the spot (type SHOW): collects the coupon shown.
 */
public class CollectNextClickListener implements View.OnClickListener {

	final CouponBizcardsDetailActivity activity;
	final ImageView collectImage;
	final TextView collectTip;

	public CollectNextClickListener(CouponBizcardsDetailActivity activity, ImageView collectImage,
			TextView collectTip) {
		this.activity = activity;
		this.collectImage = collectImage;
		this.collectTip = collectTip;
	}

	@Override
	public void onClick(View v) {
		if (!"Y".equals(activity.collectFlag)) {
			activity.collectCoupon(activity.currentCouponId, collectImage, collectTip);
		}
	}
}
