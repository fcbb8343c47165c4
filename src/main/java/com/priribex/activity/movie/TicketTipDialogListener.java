package com.priribex.activity.movie;

import android.app.Dialog;
import android.view.View;

/**
 * The button of the coupon order's tip: closes the dialog.
 */
public class TicketTipDialogListener implements View.OnClickListener {

	private final MovieChannelDistrictCirculMovieTicketConfirmOrderActivity activity;
	private final Dialog dialog;

	public TicketTipDialogListener(MovieChannelDistrictCirculMovieTicketConfirmOrderActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
