package com.unionpay.upomp.parcel;

import com.priribex.activity.AroundTerminalActivity;

/**
 * The location was lost: the terminal screen hides its list and loading page.
 */
public class AddressClearedRunnable implements Runnable {
	final AroundTerminalActivity activity;

	public AddressClearedRunnable(AroundTerminalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AroundTerminalActivity.hideLoading(activity);
	}
}
