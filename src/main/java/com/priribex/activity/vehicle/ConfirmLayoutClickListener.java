package com.priribex.activity.vehicle;

import com.priribex.activity.ParentLayoutClickListener;

/**
 * A tap on the order form's background closes the soft keyboard.
 */
class ConfirmLayoutClickListener extends ParentLayoutClickListener {

	ConfirmLayoutClickListener(StoppedVehicleCofirmOrderActivity activity) {
		super(activity);
	}
}
