package com.priribex.activity;

import android.widget.CompoundButton;

import com.priribex.vo.PreferenceUtil;

/**
 * Checking the blue plate keeps vehicle type "1" for the violation query and closes the choice.
 */
class BlueCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final ChooseVehicleNumberActivity activity;

	BlueCheckedListener(ChooseVehicleNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			PreferenceUtil.putString(activity, "vehicleType", "1");
			activity.finish();
		}
	}
}
