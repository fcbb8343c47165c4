/*
 * Caches the five child views of one coupon detail row so findViewById runs once per row.
 */
package com.unionpay.upomp.parcel;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 优惠券详细内容列表数据适配器的持有器
 */
class CouponDetailHolder {
	ImageView picView;
	TextView titleView;
	TextView expireView;
	TextView usageView;
	TextView detailView;
}
