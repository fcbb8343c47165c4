/*
 * Reacts to a new district choice in IndustryCouponActivity by recording the matching district id,
 * clearing the current list and loading coupons for the chosen district name.
 */
package com.unionpay.upomp.parcel;

import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.IndustryCouponActivity;

import java.util.List;

public class IndustryCouponSpinnerListener implements AdapterView.OnItemSelectedListener {
	final IndustryCouponActivity activity;

	public IndustryCouponSpinnerListener(IndustryCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// While the first-load flag is set, selection events are ignored, so no reload starts.
		if (IndustryCouponActivity.isFirstLoad(activity)) return;
		// Name and id are both looked up by the same position, so the adapter and the id list must
		// hold the districts in the same order, or coupons load for one district under another's
		// id.
		final String districtName = (String) IndustryCouponActivity.getDistrictAdapter(activity).getItem(position);
		
		final List<String> districtIds = IndustryCouponActivity.getDistrictIds(activity);
		// 初始化行政区ID
		IndustryCouponActivity.setDistrictId(activity, districtIds.get(position));
		activity.resetList();
		IndustryCouponActivity.loadCouponsFor(activity, districtName);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}	
	
}
