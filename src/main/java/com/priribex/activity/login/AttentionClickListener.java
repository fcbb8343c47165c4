package com.priribex.activity.login;

import android.view.View;

/**
 * "Follow": follows the recommended malls and stores, once at a time.
 */
class AttentionClickListener implements View.OnClickListener {

	private final RecommendShopOrMarketActivity activity;

	AttentionClickListener(RecommendShopOrMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.canSubmit) {
			activity.submitAttention();
		}
	}
}
