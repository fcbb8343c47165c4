package com.priribex.activity.coupon;

import android.view.View;
import android.widget.ImageView;

/**
 * A tap on CouponBizcardsDetailActivity's praise icon praises the coupon shown, unless it is
 * praised already.
 */
public class PraiseClickListener implements View.OnClickListener {

	final CouponBizcardsDetailActivity activity;
	final ImageView praiseImage;

	public PraiseClickListener(CouponBizcardsDetailActivity activity, ImageView praiseImage) {
		this.activity = activity;
		this.praiseImage = praiseImage;
	}

	@Override
	public void onClick(View v) {
		if (!"Y".equals(activity.praiseFlag)) {
			activity.praiseCoupon(praiseImage, null);
		}
	}
}
