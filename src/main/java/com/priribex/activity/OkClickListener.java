package com.priribex.activity;

import android.view.View;

/**
 * The details' OK button: back to the list.
 */
class OkClickListener implements View.OnClickListener {

	private final StoppedVehicleHistoryRecordDetailsActivity activity;

	OkClickListener(StoppedVehicleHistoryRecordDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
