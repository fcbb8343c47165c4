package com.priribex.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A suggestion (or an earlier keyword) picked in SearchActivity is searched.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchActivity activity;

	public ItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.searchInput.setText(String.valueOf(parent.getItemAtPosition(position)));
		activity.performSearch();
	}
}
