/*
 * Turns the list widget's refresh callback into a load-more request on MyListActivity.
 */
package com.unionpay.upomp.parcel;

import com.priribex.activity.MyListActivity;
import com.priribex.widget.ListViewListener;

public class MyListLoadMoreListener implements ListViewListener {
	
	final MyListActivity activity;

	public MyListLoadMoreListener(MyListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// The loading flag is set before loadMore runs, so repeated callbacks during a load start
		// no second request.
		if (!MyListActivity.isLoading(activity)) {
			MyListActivity.setLoading(activity, true);
			activity.loadMore();
		}
	}
}
