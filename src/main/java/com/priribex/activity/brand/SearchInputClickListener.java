package com.priribex.activity.brand;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.SearchActivity;

/**
 * The search field above BrandActivity's offers opens the offer search, whose results
 * BrandStoreSearchResultActivity shows.
 */
public class SearchInputClickListener implements View.OnClickListener {

	final BrandActivity activity;

	public SearchInputClickListener(BrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissFilterIfShowing();
		Bundle bundle = new Bundle();
		bundle.putString("searchType", "BrandStore");
		SearchActivity.start(activity, bundle);
	}
}
