package com.priribex.activity.login;

import java.util.TimerTask;

/**
 * Ends the two seconds in which a second back press quits the app.
 */
class QuitTimerTask extends TimerTask {

	QuitTimerTask(LoginActivity activity) {
	}

	@Override
	public void run() {
		LoginActivity.quitPressed = false;
		LoginActivity.quitTaskScheduled = false;
	}
}
