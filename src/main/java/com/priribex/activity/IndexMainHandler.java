package com.priribex.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the next ad when the auto-scroll asks for it (message 106), and restarts its three
 * seconds.
 */
class IndexMainHandler extends Handler {

	private final IndexMainActivity activity;

	IndexMainHandler(IndexMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 106) {
			activity.flashGallery.scrollToNext();
			activity.flashGallery.setLastScrollTime(System.currentTimeMillis());
		}
	}
}
