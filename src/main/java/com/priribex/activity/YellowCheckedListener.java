package com.priribex.activity;

import android.widget.CompoundButton;

import com.priribex.vo.PreferenceUtil;

/**
 * Checking the yellow plate keeps vehicle type "2" for the violation query and closes the choice.
 */
class YellowCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final ChooseVehicleNumberActivity activity;

	YellowCheckedListener(ChooseVehicleNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			PreferenceUtil.putString(activity, "vehicleType", "2");
			activity.finish();
		}
	}
}
