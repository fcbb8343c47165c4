package com.priribex.activity;

import android.widget.AbsListView;

/**
 * The market list of IndexActivity scrolled to its end while the finger is on it: asks for the
 * next page, once at a time.
 */
public class MarketScrollListener implements AbsListView.OnScrollListener {

	private final IndexActivity activity;

	public MarketScrollListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (activity.touchedList == 2 && !activity.marketLoading && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			activity.marketLoading = true;
			activity.marketPage++;
			activity.requestLists();
		}
	}
}
