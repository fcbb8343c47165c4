package com.priribex.activity.login;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the reset screen's countdown ticks: the seconds left, and at 0 the resend unlocked.
 */
class CountdownHandler extends Handler {

	private final ForgetPasswordSubmitCodeActivity activity;

	CountdownHandler(ForgetPasswordSubmitCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			activity.enableResend();
		} else {
			activity.updateCountdown(String.valueOf(msg.arg1));
		}
	}
}
