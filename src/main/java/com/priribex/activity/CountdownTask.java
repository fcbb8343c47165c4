package com.priribex.activity;

/**
 * The registration screen's resend countdown (see CountdownThread).
 */
class CountdownTask extends CountdownThread {

	CountdownTask(RegisterSubmitAuthCodeActivity activity) {
		super(activity.countdownHandler);
	}
}
