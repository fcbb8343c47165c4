package com.priribex.activity.login;

/**
 * The reset screen's resend countdown (see com.priribex.activity.CountdownThread).
 */
class CountdownThread extends com.priribex.activity.CountdownThread {

	CountdownThread(ForgetPasswordSubmitCodeActivity activity) {
		super(activity.countdownHandler);
	}
}
