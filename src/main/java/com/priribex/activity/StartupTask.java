package com.priribex.activity;

import java.util.TimerTask;

/**
 * Runs once after IndexActivity opens: asks for its brand and market lists on the UI thread.
 */
public class StartupTask extends TimerTask {

	private final IndexActivity activity;

	public StartupTask(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.requestLists();
			}
		});
	}
}
