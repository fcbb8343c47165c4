package com.priribex.activity.movie;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of the coupon order's message: closes the dialog.
 */
public class TicketCancelDialogListener implements View.OnClickListener {

	private final MovieChannelDistrictCirculMovieTicketConfirmOrderActivity activity;
	private final Dialog dialog;

	public TicketCancelDialogListener(MovieChannelDistrictCirculMovieTicketConfirmOrderActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
