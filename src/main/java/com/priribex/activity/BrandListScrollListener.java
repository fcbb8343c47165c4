package com.priribex.activity;

import android.view.View;
import android.widget.AbsListView;

import com.unionpay.upomp.parcel.ListViewScrollListener;

/**
 * The brand list of BrandActivity scrolled: the entries above it (my attention, categories,
 * malls) slide away once the list leaves its top and come back at the top. The list's own paging
 * hears the scroll too.
 */
public class BrandListScrollListener implements AbsListView.OnScrollListener {

	private final BrandActivity activity;
	private ListViewScrollListener paging;

	public BrandListScrollListener(BrandActivity activity) {
		this.activity = activity;
	}

	private ListViewScrollListener paging() {
		if (paging == null) {
			paging = new ListViewScrollListener(activity.getMyListView());
		}
		return paging;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		paging().onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		paging().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		View entries = (View) activity.brandClassLayout.getParent();
		if (entries.getAnimation() != null && !entries.getAnimation().hasEnded()) {
			return;
		}
		if (firstVisibleItem > 0 && entries.getVisibility() == View.VISIBLE) {
			entries.startAnimation(activity.slideOutAnimation);
		} else if (firstVisibleItem == 0 && entries.getVisibility() != View.VISIBLE) {
			entries.startAnimation(activity.slideInAnimation);
		}
	}
}
