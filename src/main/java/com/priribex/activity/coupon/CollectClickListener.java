package com.priribex.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A tap on CouponBizcardsDetailActivity's collect icon collects the coupon shown, or, when it is
 * collected, asks whether to remove it from the collection.
 */
public class CollectClickListener implements View.OnClickListener {

	final CouponBizcardsDetailActivity activity;
	final ImageView collectImage;
	final TextView collectTip;

	public CollectClickListener(CouponBizcardsDetailActivity activity, ImageView collectImage,
			TextView collectTip) {
		this.activity = activity;
		this.collectImage = collectImage;
		this.collectTip = collectTip;
	}

	@Override
	public void onClick(View v) {
		if ("Y".equals(activity.collectFlag)) {
			activity.showCancelFavDialog(collectImage, collectTip);
		} else {
			activity.collectCoupon(activity.currentCouponId, collectImage, collectTip);
		}
	}
}
