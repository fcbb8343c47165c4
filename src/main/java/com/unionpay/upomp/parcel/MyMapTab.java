/*
 * Navigation tab for MyMapActivity, titled from the map_title string resource, which hands tab
 * clicks to the activity itself.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.MyMapActivity;

public class MyMapTab extends NavigationTab {
	final MyMapActivity activity;
	
	public MyMapTab(MyMapActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.map_title);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}

}
