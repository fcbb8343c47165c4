package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 信用卡优惠的商户（商场）列表：图片、标题和门店名。
 */
public class CardListAdapterForBizcard extends RowAdapter {

	public CardListAdapterForBizcard(Activity activity) {
		super(activity, R.layout.item_credit_card, new int[] { R.id.iv_pic, R.id.tv_title, R.id.tv_store_name },
				new String[] { "resid", "title", "storeName" });
	}
}
