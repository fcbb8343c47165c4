/*
 * Coupon list adapter that keeps StoreListAdapter's behavior and only supplies the item keys to
 * bind, adding "place" and "distance" instead of "ad".
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;

/**
* 用于显示优惠券条目的列表适配器，
* 与{@link CouponAdListAdapter CouponAdListAdapter}的不同在于它的列中包含地点和距离
*/
public class CouponNameListAdapter extends StoreListAdapter {
	
	public static final String COLUMNS[] = new String[] { "resid", "couponNum", "storeName", "place", "couponName", "distance" };

	public CouponNameListAdapter(Activity activity) {
		super(activity);
	}
	
	@Override
	protected String[] getKeys() {
		return COLUMNS;
	}

}
