package com.priribex.activity.coupon;

import android.widget.ImageView;

/**
 * A page of CouponBizcardsDetailActivity: the coupon picture's id and the view that shows it, so
 * that PageChangeListener can load the picture of a page once it is shown.
 */
public class PageInfo {

	final String resId;
	final ImageView imageView;

	public PageInfo(String resId, ImageView imageView) {
		this.resId = resId;
		this.imageView = imageView;
	}
}
