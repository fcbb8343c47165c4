/*
 * Navigation tab for RegionActivity whose title is the activity's current title-bar text rather
 * than a fixed resource, with clicks handled by the activity.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.activity.RegionActivity;

public class RegionTab extends NavigationTab {
	final RegionActivity activity;
	
	public RegionTab(RegionActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return RegionActivity.getTitleBar(activity);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}

}
