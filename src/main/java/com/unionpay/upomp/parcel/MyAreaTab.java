/*
 * Navigation tab for MyAreaActivity, titled from the index_my_area string resource, with the
 * activity itself acting as the tab's click listener.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.MyAreaActivity;

public class MyAreaTab extends NavigationTab {
	final MyAreaActivity activity;
	
	public MyAreaTab(MyAreaActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.index_my_area);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}

}
