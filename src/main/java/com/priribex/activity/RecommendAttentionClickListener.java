package com.priribex.activity;

import android.view.View;

/**
 * "Follow" on the recommendations: follows the chosen ones, unless a request is still out.
 */
public class RecommendAttentionClickListener implements View.OnClickListener {

	private final RecommendShopOrMarketActivity activity;

	public RecommendAttentionClickListener(RecommendShopOrMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.submitted && activity.attentionItems != null) {
			activity.submitBatchAttention();
		}
	}
}
