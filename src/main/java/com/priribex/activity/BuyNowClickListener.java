package com.priribex.activity;

import android.view.View;

/**
 * The buy button of the coupon order screen: with a valid receiving phone number it sends the
 * order, once at a time.
 */
public class BuyNowClickListener implements View.OnClickListener {

	private final DistrictCirculMovieTicketConfirmOrderActivity activity;

	public BuyNowClickListener(DistrictCirculMovieTicketConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEditText.getText().toString().trim();
		if (activity.isValidPhone(phone) && activity.canSubmit) {
			activity.canSubmit = false;
			activity.submitOrder(phone);
		}
	}
}
