package com.priribex.activity;

import android.view.View;

/**
 * "Cancel" on the recommendations: closes them without following anything.
 */
public class RecommendCancelClickListener implements View.OnClickListener {

	private final RecommendShopOrMarketActivity activity;

	public RecommendCancelClickListener(RecommendShopOrMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
