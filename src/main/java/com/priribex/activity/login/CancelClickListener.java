package com.priribex.activity.login;

import android.view.View;

/**
 * "Cancel" on the recommendations: closes them without following anything.
 */
class CancelClickListener implements View.OnClickListener {

	private final RecommendShopOrMarketActivity activity;

	CancelClickListener(RecommendShopOrMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
