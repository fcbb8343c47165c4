package com.priribex.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Counts a sent verification code's 60 seconds down on its own thread: each second it hands the
 * seconds left (59 down to 0) in msg.arg1 to the screen's countdown handler, which locks the
 * resend button until 0 comes.
 */
public class CountdownThread extends Thread {

	private final Handler handler;

	CountdownThread(ForgetPasswordSubmitCodeActivity activity) {
		this(activity.countdownHandler);
	}

	protected CountdownThread(Handler handler) {
		this.handler = handler;
		setDaemon(true);
	}

	@Override
	public void run() {
		for (int seconds = 59; seconds >= 0; seconds--) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			Message msg = handler.obtainMessage();
			msg.arg1 = seconds;
			handler.sendMessage(msg);
		}
	}
}
