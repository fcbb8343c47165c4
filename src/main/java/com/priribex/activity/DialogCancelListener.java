package com.priribex.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of the seat map's message dialog: closes it.
 */
public class DialogCancelListener implements View.OnClickListener {

	private final DistrictMovieChooseSeatActivity activity;
	private final Dialog dialog;

	public DialogCancelListener(DistrictMovieChooseSeatActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
