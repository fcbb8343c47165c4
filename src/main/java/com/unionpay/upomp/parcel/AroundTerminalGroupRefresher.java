package com.unionpay.upomp.parcel;

import com.priribex.activity.AroundTerminalGroupActivity;

/**
 * The location is known: the terminal-group screen loads the groups around it.
 */
public class AroundTerminalGroupRefresher implements Runnable {
	final AroundTerminalGroupActivity activity;

	public AroundTerminalGroupRefresher(AroundTerminalGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AroundTerminalGroupActivity.reload(activity);
	}
}
