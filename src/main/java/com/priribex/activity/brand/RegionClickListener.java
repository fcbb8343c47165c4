package com.priribex.activity.brand;

import android.view.View;

/**
 * A touch on the dimmed area below a filter closes the filter (BrandActivity, BrandStoreActivity).
 */
public class RegionClickListener implements View.OnClickListener {

	final BrandActivity brandActivity;
	final BrandStoreActivity storeActivity;

	public RegionClickListener(BrandActivity activity) {
		this.brandActivity = activity;
		this.storeActivity = null;
	}

	public RegionClickListener(BrandStoreActivity activity) {
		this.brandActivity = null;
		this.storeActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (brandActivity != null) {
			brandActivity.dismissFilterIfShowing();
		} else {
			storeActivity.closePopupIfShowing();
		}
	}
}
