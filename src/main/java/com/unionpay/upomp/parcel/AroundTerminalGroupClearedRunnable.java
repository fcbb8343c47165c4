package com.unionpay.upomp.parcel;

import com.priribex.activity.AroundTerminalGroupActivity;

/**
 * The location was lost: the terminal-group screen hides its list and loading page.
 */
public class AroundTerminalGroupClearedRunnable implements Runnable {
	final AroundTerminalGroupActivity activity;

	public AroundTerminalGroupClearedRunnable(AroundTerminalGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AroundTerminalGroupActivity.hideLoading(activity);
	}
}
