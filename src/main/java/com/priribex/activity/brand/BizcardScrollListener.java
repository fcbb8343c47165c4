package com.priribex.activity.brand;

import com.priribex.widget.ListScrollListener;

/**
 * Asks BrandActivity for the next page of offers when its list is scrolled to the end, unless a
 * page is already on its way.
 */
public class BizcardScrollListener implements ListScrollListener {

	final BrandActivity activity;

	public BizcardScrollListener(BrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListEnd() {
		if (!activity.isLoading) {
			activity.isLoading = true;
			activity.loadNextPage();
		}
	}
}
