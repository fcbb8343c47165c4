package com.priribex.activity;

import java.util.TimerTask;

/**
 * Ends the two seconds in which a second back press quits the app.
 */
class QuitFlagResetTask extends TimerTask {

	QuitFlagResetTask(IndexMainActivity activity) {
	}

	@Override
	public void run() {
		IndexMainActivity.quitPending = false;
	}
}
