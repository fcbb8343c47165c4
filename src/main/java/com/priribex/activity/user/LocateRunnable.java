package com.priribex.activity.user;

import android.view.View;

/**
 * The delayed task of the city choice: hides the big index letter shown in the middle of the
 * screen once the finger has left the letter bar for a moment.
 */
class LocateRunnable implements Runnable {

	private final ChangeCityActivity activity;

	LocateRunnable(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.overlayText.setVisibility(View.INVISIBLE);
	}
}
