package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 商场会员卡的会员专享内容列表：商铺名称与楼层。
 */
public class MyCardsAdapter extends AttentionAdapter {

	public MyCardsAdapter(Activity activity) {
		super(activity, R.layout.item_my_card, new int[] { R.id.tv_name, R.id.tv_floor }, new String[] { "name", "floor" });
	}
}
