package com.priribex.activity.brand;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.SearchActivity;

/**
 * The search field of BrandStoreActivity opens the offer search, whose results
 * BrandStoreSearchResultActivity shows.
 */
public class SearchClickListener implements View.OnClickListener {

	final BrandStoreActivity activity;

	public SearchClickListener(BrandStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closePopupIfShowing();
		Bundle bundle = new Bundle();
		bundle.putString("searchType", "BrandStore");
		SearchActivity.start(activity, bundle);
	}
}
