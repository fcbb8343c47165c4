/*
 * On a new spinner choice in MyPlaceCouponActivity, clears the list, stores the id at the chosen
 * position via setCityId, then passes the chosen entry's name to showActivityError.
 */
package com.unionpay.upomp.parcel;

import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.MyPlaceCouponActivity;

public class MyPlaceCouponItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final MyPlaceCouponActivity activity;

	public MyPlaceCouponItemSelectedListener(MyPlaceCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Selections are dropped while isReady is true; otherwise id and name are read at the same
		// position, so both lists must share one order.
		if (MyPlaceCouponActivity.isReady(activity)) return;
		activity.resetList();
		MyPlaceCouponActivity.setCityId(activity, (String) MyPlaceCouponActivity.getIndustryIds(activity).get(position));
		final String cityName = (String) MyPlaceCouponActivity.getIndustryAdapter(activity).getItem(position);
		MyPlaceCouponActivity.showActivityError(activity, cityName);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}
