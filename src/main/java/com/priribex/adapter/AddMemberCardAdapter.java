package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 可加入的会员卡列表：卡的图片、卡名、所属商场和入会礼。
 */
public class AddMemberCardAdapter extends AttentionAdapter {

	public AddMemberCardAdapter(Activity activity) {
		super(activity, R.layout.item_add_card, new int[] { R.id.iv_pic, R.id.tv_card_name, R.id.tv_em_name, R.id.tv_gift_title },
				new String[] { "resid", "cardName", "emName", "giftTitle" });
	}
}
