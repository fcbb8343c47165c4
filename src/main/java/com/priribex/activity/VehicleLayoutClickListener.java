package com.priribex.activity;

/**
 * A tap on the vehicle form's background closes the soft keyboard.
 */
class VehicleLayoutClickListener extends ParentLayoutClickListener {

	VehicleLayoutClickListener(StoppedVehicleActivity activity) {
		super(activity);
	}
}
