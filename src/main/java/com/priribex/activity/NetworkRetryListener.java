package com.priribex.activity;

import android.view.View;

/**
 * A tap on the shopping guide's network-error text: loads the first page again.
 */
public class NetworkRetryListener implements View.OnClickListener {

	private final ShoppingGuideChannelActivity activity;

	public NetworkRetryListener(ShoppingGuideChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setClickable(false);
		activity.showLoading();
		activity.onRetry();
	}
}
