package com.priribex.activity.vehicle;

import com.priribex.activity.ParentLayoutClickListener;

/**
 * A tap on the vehicle form's background closes the soft keyboard.
 */
class StoppedLayoutClickListener extends ParentLayoutClickListener {

	StoppedLayoutClickListener(StoppedVehicleActivity activity) {
		super(activity);
	}
}
