package com.priribex.activity;

import android.view.View;

/**
 * A tap on the network-error text of the group-buy channel: loads its ad positions again.
 */
public class ChannelRetryListener implements View.OnClickListener {

	private final MallChannelActivity activity;

	public ChannelRetryListener(MallChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setOnClickListener(null);
		activity.onReload();
	}
}
