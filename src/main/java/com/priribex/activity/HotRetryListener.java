package com.priribex.activity;

import android.view.View;

/**
 * A tap on the network-error text of a MallHotActivity screen: loads its commands again.
 */
public class HotRetryListener implements View.OnClickListener {

	private final MallHotActivity activity;

	public HotRetryListener(MallHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setOnClickListener(null);
		activity.onReload();
	}
}
