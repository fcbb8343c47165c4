package com.priribex.activity.vehicle;

import android.view.View;

import com.priribex.vo.PreferenceUtil;

/**
 * Choosing the yellow plate keeps vehicle type "2" for the violation query and closes the choice.
 */
class YellowTypeClickListener implements View.OnClickListener {

	private final ChooseVehicleNumberActivity activity;

	YellowTypeClickListener(ChooseVehicleNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setSelected(true);
		PreferenceUtil.putString(activity, "vehicleType", "2");
		activity.finish();
	}
}
