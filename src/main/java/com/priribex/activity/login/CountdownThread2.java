package com.priribex.activity.login;

/**
 * The registration screen's resend countdown (see com.priribex.activity.CountdownThread).
 */
class CountdownThread2 extends com.priribex.activity.CountdownThread {

	CountdownThread2(RegisterSubmitAuthCodeActivity activity) {
		super(activity.countdownHandler);
	}
}
