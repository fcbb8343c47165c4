package com.priribex.activity;

import java.util.TimerTask;

/**
 * Two seconds after the first back press on IndexActivity: a later press asks again instead of
 * quitting.
 */
public class QuitResetTask extends TimerTask {

	private final IndexActivity activity;

	public QuitResetTask(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		IndexActivity.quitPending = false;
		IndexActivity.quitScheduled = false;
	}
}
