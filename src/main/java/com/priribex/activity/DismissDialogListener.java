package com.priribex.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of the ticket count screen's message dialog: closes it.
 */
public class DismissDialogListener implements View.OnClickListener {

	private final DistrictCirculMovieChooseNumActivity activity;
	private final Dialog dialog;

	public DismissDialogListener(DistrictCirculMovieChooseNumActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
