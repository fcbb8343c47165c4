package com.priribex.activity;

import android.view.View;

/**
 * A tap on the network-error text of a travel group: loads its groupons again.
 */
public class ErrorRetryListener implements View.OnClickListener {

	private final MallTravelChannelGroupActivity activity;

	public ErrorRetryListener(MallTravelChannelGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setOnClickListener(null);
		activity.onReload();
	}
}
