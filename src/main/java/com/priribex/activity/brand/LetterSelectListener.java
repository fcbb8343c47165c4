package com.priribex.activity.brand;

import android.view.View;

import com.priribex.widget.OnLetterSelectedListener;

/**
 * A letter touched on BrandActivity's letter index: the brand list jumps to that letter's group
 * and the letter floats over the list for a second.
 */
public class LetterSelectListener implements OnLetterSelectedListener {

	private static final long OVERLAY_MILLIS = 1000;

	final BrandActivity activity;

	public LetterSelectListener(BrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterSelected(String letter) {
		int group = activity.letters.indexOf(letter);
		if (group >= 0) {
			activity.brandListView.setSelectedGroup(group);
		}
		activity.overlayText.setText(letter);
		activity.overlayText.setVisibility(View.VISIBLE);
		activity.handler.removeCallbacks(activity.clickListener);
		activity.handler.postDelayed(activity.clickListener, OVERLAY_MILLIS);
	}
}
