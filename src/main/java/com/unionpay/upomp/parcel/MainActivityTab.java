/*
 * Navigation tab bound to MainActivity, which is also its click listener; getTitle returns null,
 * so no title string is supplied.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.activity.MainActivity;

public class MainActivityTab extends NavigationTab {
	final MainActivity activity;
	
	public MainActivityTab(MainActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}

}
