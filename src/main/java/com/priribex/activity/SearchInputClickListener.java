package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

/**
 * A tap on the search box of SortActivity opens the search screen for the category search.
 */
public class SearchInputClickListener implements View.OnClickListener {

	private final SortActivity activity;

	public SearchInputClickListener(SortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle parms = new Bundle();
		parms.putString("searchType", "SortSearch");
		SearchActivity.start(activity, parms);
	}
}
