package com.priribex.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search (or enter) key in SearchActivity runs the search.
 */
public class EditorActionListener implements TextView.OnEditorActionListener {

	private final SearchActivity activity;

	public EditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.performSearch();
		return true;
	}
}
