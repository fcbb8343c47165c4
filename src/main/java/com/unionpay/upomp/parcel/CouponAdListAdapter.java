/*
 * Coupon list adapter that keeps StoreListAdapter's behavior and only supplies the item keys to
 * bind, which include "ad" but not "place" or "distance".
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;

/**
* 用于显示优惠券条目的列表适配器，
* 与{@link CouponNameListAdapter CouponNameListAdapter}的不同在于它的列中包含商家的广告信息
*/
public class CouponAdListAdapter extends StoreListAdapter {
	
	public static final String COLUMNS[] = new String[] { "resid", "couponNum", "storeName", "ad", "couponName" };

	public CouponAdListAdapter(Activity activity) {
		super(activity);
	}
	
	@Override
	protected String[] getKeys() {
		return COLUMNS;
	}

}
