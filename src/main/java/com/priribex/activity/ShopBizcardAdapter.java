package com.priribex.activity;

import android.app.Activity;

import com.priribex.db.AttentionDatabase;

/**
 * 按商铺搜索商户结果的适配器：商铺名、优惠、广告语、优惠数、关注数和关注按钮。
 */
public class ShopBizcardAdapter extends AttentionAdapterFactory {

	public ShopBizcardAdapter(Activity activity, AttentionListActivity view, AttentionDatabase database) {
		super(activity, view, database, new String[] { "resid", "storeName", "couponName", "ad", "couponNum", "attentionNum" });
	}
}
