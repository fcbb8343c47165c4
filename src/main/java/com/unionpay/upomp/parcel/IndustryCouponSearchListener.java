/*
 * On a click, collects the current category id and the id of the district chosen in the spinner,
 * puts them in a Bundle under "c1Id" and "diId", and starts CouponSeniorFilterActivity with it.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.priribex.activity.CouponSeniorFilterActivity;
import com.priribex.activity.IndustryCouponActivity;

public class IndustryCouponSearchListener implements View.OnClickListener {
	final IndustryCouponActivity activity;

	public IndustryCouponSearchListener(IndustryCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Spinner spinner = IndustryCouponActivity.getDistrictSpinner(activity);
		final int selected = spinner.getSelectedItemPosition();

		// The spinner position indexes getDistrictIds directly, so that list must stay in step
		// with the spinner's entries.
		final String districtId = (String) IndustryCouponActivity.getDistrictIds(activity).get(selected);
				
		final Bundle extras = new Bundle();		
		extras.putString("c1Id", IndustryCouponActivity.getCategoryId(activity));
		extras.putString("diId", districtId);
		
		CouponSeniorFilterActivity.start(activity, extras);
	}
}
