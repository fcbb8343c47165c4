package com.priribex.activity.movie;

import android.view.View;

/**
 * The buy button of the coupon order: with a valid receiving phone number it sends the order,
 * once at a time.
 */
public class BuyClickListener implements View.OnClickListener {

	private final MovieChannelDistrictCirculMovieTicketConfirmOrderActivity activity;

	public BuyClickListener(MovieChannelDistrictCirculMovieTicketConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString();
		if (activity.canSubmit && activity.isValidPhone(phone)) {
			activity.canSubmit = false;
			activity.reload();
		}
	}
}
