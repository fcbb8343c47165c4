package com.priribex.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Sends the auto-login batch on the main thread when an attempt asks for it.
 */
class AutoLoginHandler extends Handler {

	private final RegisterAutoAndLoginActivity activity;

	AutoLoginHandler(RegisterAutoAndLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.requestLogin();
	}
}
