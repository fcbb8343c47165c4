package com.priribex.activity.brand;

import android.view.View;

/**
 * A tap on BrandBizCardSearchResultActivity's network-error text runs the search again.
 */
public class RetrySearchClickListener implements View.OnClickListener {

	final BrandBizCardSearchResultActivity activity;

	public RetrySearchClickListener(BrandBizCardSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setClickable(false);
		activity.showLoading();
		activity.reloadData();
	}
}
