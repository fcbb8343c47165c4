package com.priribex.activity.movie;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of the seat map's message: closes the dialog.
 */
public class SeatCancelDialogListener implements View.OnClickListener {

	private final MovieChannelDistrictMovieChoseSeatActivity activity;
	private final Dialog dialog;

	public SeatCancelDialogListener(MovieChannelDistrictMovieChoseSeatActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
