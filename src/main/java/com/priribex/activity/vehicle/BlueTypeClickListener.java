package com.priribex.activity.vehicle;

import android.view.View;

import com.priribex.vo.PreferenceUtil;

/**
 * Choosing the blue plate keeps vehicle type "1" for the violation query and closes the choice.
 */
class BlueTypeClickListener implements View.OnClickListener {

	private final ChooseVehicleNumberActivity activity;

	BlueTypeClickListener(ChooseVehicleNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setSelected(true);
		PreferenceUtil.putString(activity, "vehicleType", "1");
		activity.finish();
	}
}
