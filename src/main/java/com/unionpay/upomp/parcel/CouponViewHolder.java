/*
 * Caches the picture, title, expiry and selection-flag views of one coupon row.
 */
package com.unionpay.upomp.parcel;

import android.widget.ImageView;
import android.widget.TextView;

class CouponViewHolder {
	ImageView picView;
	TextView titleView;
	TextView expireView;
	ImageView flagView;
}
