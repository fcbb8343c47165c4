/*
 * Navigation tab for ShowCouponActivity, titled from the coupon_show string resource, whose
 * getClickListener hands tab clicks to the activity itself.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.ShowCouponActivity;

public class ShowCouponTab extends NavigationTab {
	
	final ShowCouponActivity activity;
	
	public ShowCouponTab(ShowCouponActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.coupon_show);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}

}
