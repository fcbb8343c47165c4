package com.priribex.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the home page's ads follow the finger.
 */
class GalleryTouchListener implements View.OnTouchListener {

	private final IndexMainActivity activity;

	GalleryTouchListener(IndexMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.flashGallery.handleTouchEvent(event);
	}
}
