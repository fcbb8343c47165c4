/*
 * Navigation tab for MapBarActivity that takes its title from the map_arround string resource and
 * lets the activity itself handle tab clicks.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.MapBarActivity;

public class MapBarTab extends NavigationTab {
	final MapBarActivity activity;
	
	public MapBarTab(MapBarActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.map_arround);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}

}
