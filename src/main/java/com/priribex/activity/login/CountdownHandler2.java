package com.priribex.activity.login;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the registration screen's countdown ticks: the seconds left, and at 0 the resend unlocked.
 */
class CountdownHandler2 extends Handler {

	private final RegisterSubmitAuthCodeActivity activity;

	CountdownHandler2(RegisterSubmitAuthCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			activity.enableResend();
		} else {
			activity.showCountdown(String.valueOf(msg.arg1));
		}
	}
}
