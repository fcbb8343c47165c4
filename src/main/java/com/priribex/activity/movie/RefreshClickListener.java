package com.priribex.activity.movie;

import android.view.View;

/**
 * A tap on the network-error text of a movie channel screen: loads its commands again.
 */
public class RefreshClickListener implements View.OnClickListener {

	private final MallHotActivity activity;

	public RefreshClickListener(MallHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setOnClickListener(null);
		activity.reload();
	}
}
