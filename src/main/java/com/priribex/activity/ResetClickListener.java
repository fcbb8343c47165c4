package com.priribex.activity;

import android.view.View;

/**
 * The clear button of SearchActivity empties the search box.
 */
public class ResetClickListener implements View.OnClickListener {

	private final SearchActivity activity;

	public ResetClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
