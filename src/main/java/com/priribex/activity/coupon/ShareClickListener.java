package com.priribex.activity.coupon;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.ShareActivity;

/**
 * A tap on CouponBizcardsDetailActivity's share icon opens the share screen with the coupon's
 * title and link.
 */
public class ShareClickListener implements View.OnClickListener {

	final CouponBizcardsDetailActivity activity;
	final String title;
	final String url;

	public ShareClickListener(CouponBizcardsDetailActivity activity, String title, String url) {
		this.activity = activity;
		this.title = title;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("shareTitle", title);
		bundle.putString("shareType", "Q");
		bundle.putString("shareUrl", url);
		ShareActivity.start(activity, bundle);
	}
}
