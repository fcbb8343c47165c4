package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 关注的商户列表：商户图片、名称、优惠、广告语和关注数。
 */
public class BizcardListAdapter extends AttentionAdapter {

	public BizcardListAdapter(Activity activity) {
		super(activity, R.layout.item_bizcard, new int[] { R.id.iv_pic, R.id.tv_name, R.id.tv_coupon, R.id.tv_ad, R.id.tv_attention_num },
				new String[] { "resid", "bizcardName", "couponName", "ad", "attentionNum" });
	}
}
