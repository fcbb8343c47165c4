/*
 * Navigation tab for PlaceLikelyActivity that reads its title from the collection_place_likely
 * string resource and sends tab clicks to the activity.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.PlaceLikelyActivity;

public class PlaceLikelyTab extends NavigationTab {
	final PlaceLikelyActivity activity;
	
	public PlaceLikelyTab(PlaceLikelyActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.collection_place_likely);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}

}
