/*
 * Navigation tab shown for MemberFavourActivity; its title comes from the collection_fav_coupon
 * string resource and tab clicks go to the activity's own click handler.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.MemberFavourActivity;

public class MyCouponTab extends NavigationTab {
	
	final MemberFavourActivity activity;
	
	public MyCouponTab(MemberFavourActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.collection_fav_coupon);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}

}
