package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 商户（门店）优惠券列表：券的图片、标题、说明、有效期和适用范围。
 */
public class CouponBizcardsDataSource extends RowAdapter {

	public CouponBizcardsDataSource(Activity activity) {
		super(activity, R.layout.item_coupon_bizcard, new int[] { R.id.iv_pic, R.id.tv_title, R.id.tv_desc, R.id.tv_expire, R.id.tv_range },
				new String[] { "resid", "title", "desc", "expire", "range" });
	}
}
