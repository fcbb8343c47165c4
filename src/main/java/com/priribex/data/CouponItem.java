package com.priribex.data;

import android.content.ContentValues;

/**
 * A saved coupon (one MC_FavCoupons row).
 */
public class CouponItem {

	private final ContentValues row;

	public CouponItem(ContentValues row) {
		this.row = row;
	}

	public String getCouponId() { return row.getAsString("couponId"); }
	public String getCouponName() { return row.getAsString("couponName"); }
	public String getCouponDetail() { return row.getAsString("couponDetail"); }
	public String getSn() { return row.getAsString("sn"); }
	public String getExpireDate() { return row.getAsString("expireDate"); }
	public String getResid() { return row.getAsString("resid"); }
	public String getDesc() { return row.getAsString("desc"); }
	public String getId() { return getCouponId(); }
	public String getName() { return getCouponName(); }
	public String getDetail() { return getCouponDetail(); }
	public String getResId() { return getResid(); }
}
