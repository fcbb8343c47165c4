package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 优惠券频道与搜索结果的列表：门店图片、门店名、优惠、距离和优惠券数。
 */
public class CouponDataSource extends RowAdapter {

	public CouponDataSource(Activity activity) {
		super(activity, R.layout.item_coupon_store, new int[] { R.id.iv_pic, R.id.tv_store_name, R.id.tv_coupon_name, R.id.tv_distance,
				R.id.tv_coupon_num }, new String[] { "resid", "storeName", "couponName", "distance", "couponNum" });
	}
}
