package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.brand.BrandHomeActivity;
import com.priribex.activity.market.MarketChildMallFragmentActivity;

/**
 * A followed row of MemberAttentionActivity: a brand ("store") opens its home page, a mall
 * ("shop") its mall page.
 */
public class CouponItemClickListener implements View.OnClickListener {

	private final MemberAttentionActivity activity;
	private final String type;
	private final String marketId;
	private final String bizcardId;

	public CouponItemClickListener(MemberAttentionActivity activity, String type, String marketId,
			String bizcardId) {
		this.activity = activity;
		this.type = type;
		this.marketId = marketId;
		this.bizcardId = bizcardId;
	}

	@Override
	public void onClick(View v) {
		Bundle extras = new Bundle();
		if ("store".equals(type)) {
			extras.putString("marketChildBrandId", bizcardId);
			BrandHomeActivity.start(activity, extras);
		} else if ("shop".equals(type)) {
			extras.putString("marketChildMallId", marketId);
			MarketChildMallFragmentActivity.start(activity, extras);
		}
	}
}
