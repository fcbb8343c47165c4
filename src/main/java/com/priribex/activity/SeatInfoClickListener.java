package com.priribex.activity;

import android.view.View;

/**
 * A tap on the picked seats' summary: shows the whole list in a dialog.
 */
public class SeatInfoClickListener implements View.OnClickListener {

	private final DistrictMovieChooseSeatActivity activity;

	public SeatInfoClickListener(DistrictMovieChooseSeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMessageDialog(activity.selectedSeatsText.toString());
	}
}
