package com.priribex.activity;

/**
 * One auto-login attempt, run on its own thread: after a short pause that lets the loading
 * animation show, it asks the screen's handler to send the auto-login batch.
 */
class AutoLoginRunnable implements Runnable {

	private final RegisterAutoAndLoginActivity activity;

	AutoLoginRunnable(RegisterAutoAndLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			return;
		}
		activity.handler.sendEmptyMessage(0);
	}
}
