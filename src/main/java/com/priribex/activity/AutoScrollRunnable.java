package com.priribex.activity;

import android.os.Message;

/**
 * Turns the home page's ads on their own: while the page is open it checks every 300 ms and, three
 * seconds after the last scroll or touch, asks the page's handler (message 106) for the next ad.
 */
class AutoScrollRunnable implements Runnable {

	private final IndexMainActivity activity;

	AutoScrollRunnable(IndexMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.initialized && !activity.isFinishing()) {
			long idle = System.currentTimeMillis() - activity.flashGallery.getLastScrollTime();
			if (idle >= 3000L) {
				activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 106));
			}
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
