package com.priribex.activity.brand;

import android.view.View;

/**
 * A touch on BrandStoreActivity's screen outside the filter closes the filter.
 */
public class LayoutClickListener implements View.OnClickListener {

	final BrandStoreActivity activity;

	public LayoutClickListener(BrandStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closePopupIfShowing();
	}
}
