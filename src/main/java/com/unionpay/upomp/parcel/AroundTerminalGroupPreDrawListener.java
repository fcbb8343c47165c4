package com.unionpay.upomp.parcel;

import android.view.ViewTreeObserver;

import com.priribex.activity.AroundTerminalGroupActivity;

/**
 * Starts the terminal-group screen's loading animation before the view draws.
 */
public class AroundTerminalGroupPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final AroundTerminalGroupActivity activity;

	public AroundTerminalGroupPreDrawListener(AroundTerminalGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		AroundTerminalGroupActivity.getLoadingAnimation(activity).start();
		return true;
	}
}
