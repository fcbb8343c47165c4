package com.priribex.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in SearchActivity's box asks the backend for suggestions that match the text.
 */
public class TextWatcherListener implements TextWatcher {

	private final SearchActivity activity;

	public TextWatcherListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String key = s.toString().trim();
		if (key.length() > 0) {
			activity.requestClueSearch(key);
		}
	}
}
