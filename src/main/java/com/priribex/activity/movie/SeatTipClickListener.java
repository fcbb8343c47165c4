package com.priribex.activity.movie;

import android.view.View;

/**
 * A tap on the picked seats' summary: shows the whole list in a dialog.
 */
public class SeatTipClickListener implements View.OnClickListener {

	private final MovieChannelDistrictMovieChoseSeatActivity activity;

	public SeatTipClickListener(MovieChannelDistrictMovieChoseSeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTipDialog(activity.seatNamesBuffer.toString());
	}
}
