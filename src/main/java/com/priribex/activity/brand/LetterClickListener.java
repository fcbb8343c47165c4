package com.priribex.activity.brand;

import android.view.View;

/**
 * Hides BrandActivity's floating letter again a moment after a letter of the index was touched
 * (posted by LetterSelectListener).
 */
public class LetterClickListener implements Runnable {

	final BrandActivity activity;

	public LetterClickListener(BrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.overlayText.setVisibility(View.INVISIBLE);
	}
}
