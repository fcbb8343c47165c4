/*
 * Navigation tab for ShowStoreActivity whose title comes from the coupon_brand string resource and
 * whose clicks are handled by the activity itself.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.ShowStoreActivity;

public class ShowStoreTab extends NavigationTab {
	final ShowStoreActivity activity;
	
	public ShowStoreTab(ShowStoreActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.coupon_brand);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}

}
