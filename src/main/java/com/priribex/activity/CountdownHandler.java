package com.priribex.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the reset screen's countdown ticks: the seconds left on the locked resend button, and at
 * 0 the button unlocked.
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
			activity.setResendDisabled(String.valueOf(msg.arg1));
		}
	}
}
