package com.priribex.activity;

import android.widget.AbsListView;

/**
 * The brand list of IndexActivity scrolled to its end while the finger is on it: asks for the
 * next page, once at a time.
 */
public class BrandScrollListener implements AbsListView.OnScrollListener {

	private final IndexActivity activity;

	public BrandScrollListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (activity.touchedList == 1 && !activity.brandLoading && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			activity.brandLoading = true;
			activity.brandPage++;
			activity.requestLists();
		}
	}
}
