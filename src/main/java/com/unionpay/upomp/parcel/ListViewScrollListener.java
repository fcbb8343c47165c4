package com.unionpay.upomp.parcel;

import android.widget.AbsListView;

import com.priribex.widget.MyListView;

/**
 * Keeps MyListView's count of rows shown up to the last visible one, and asks it to load more
 * when a scroll comes to rest.
 */
public class ListViewScrollListener implements AbsListView.OnScrollListener {

	final MyListView listView;

	public ListViewScrollListener(MyListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Header and footer rows are not data rows: with the footer in view this equals the
		// number of rows loaded.
		MyListView.setVisibleCount(listView, firstVisibleItem + visibleItemCount
				- listView.getHeaderViewsCount() - listView.getFooterViewsCount());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			MyListView.triggerLoadMore(listView);
		}
	}
}
