package com.priribex.activity.brand;

import android.view.View;

/**
 * A tap on the network-error text loads the offers again (BrandActivity, BrandStoreActivity).
 */
public class RetryClickListener implements View.OnClickListener {

	final BrandActivity brandActivity;
	final BrandStoreActivity storeActivity;

	public RetryClickListener(BrandActivity activity) {
		this.brandActivity = activity;
		this.storeActivity = null;
	}

	public RetryClickListener(BrandStoreActivity activity) {
		this.brandActivity = null;
		this.storeActivity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setClickable(false);
		v.setOnClickListener(null);
		if (brandActivity != null) {
			brandActivity.reloadActivities();
		} else {
			storeActivity.reloadData();
		}
	}
}
