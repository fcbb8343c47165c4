package com.priribex.activity;

import android.view.View;

/**
 * A tap on the network-error text of the nearby group-buy screen: loads the groupons again.
 */
public class GrouponRetryListener implements View.OnClickListener {

	private final MallGrouponAroundChannelActivity activity;

	public GrouponRetryListener(MallGrouponAroundChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setOnClickListener(null);
		activity.onReload();
	}
}
