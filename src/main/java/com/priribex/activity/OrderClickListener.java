package com.priribex.activity;

import android.view.View;

/**
 * The buy button of the seat order screen: with a valid receiving phone number it sends the
 * order, once at a time.
 */
public class OrderClickListener implements View.OnClickListener {

	private final DistrictMovieTicketConfirmOrderActivity activity;

	public OrderClickListener(DistrictMovieTicketConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString().trim();
		if (activity.isValidPhone(phone) && activity.orderReady) {
			activity.orderReady = false;
			activity.submitOrder(phone);
		}
	}
}
