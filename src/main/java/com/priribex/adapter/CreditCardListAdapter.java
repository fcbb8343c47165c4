package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 品牌与门店的信用卡优惠列表：图片、标题、信用卡名、发布日期和浏览数。
 */
public class CreditCardListAdapter extends RowAdapter {

	public CreditCardListAdapter(Activity activity) {
		super(activity, R.layout.item_promotion, new int[] { R.id.iv_pic, R.id.tv_title, R.id.tv_store_name, R.id.tv_date, R.id.tv_browse_num },
				new String[] { "resid", "title", "cardname", "pubDate", "browseNum" });
	}
}
