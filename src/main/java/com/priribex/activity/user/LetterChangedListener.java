package com.priribex.activity.user;

import android.view.View;

import com.priribex.widget.LetterChangeListener;

/**
 * A letter touched on the letter bar: the list jumps to the first city under it, and the letter
 * shows big in the middle of the screen for a moment.
 */
class LetterChangedListener implements LetterChangeListener {

	private final ChangeCityActivity activity;

	LetterChangedListener(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		Integer position = (Integer) activity.letterIndex.get(letter);
		if (position != null) {
			activity.cityListView.setSelection(position.intValue());
			activity.overlayText.setText(letter);
			activity.overlayText.setVisibility(View.VISIBLE);
			activity.scheduleLocate(1500);
		}
	}
}
