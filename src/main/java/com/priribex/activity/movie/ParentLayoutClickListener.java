package com.priribex.activity.movie;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the coupon order screen's background: hides the soft keyboard.
 */
public class ParentLayoutClickListener implements View.OnClickListener {

	private final MovieChannelDistrictCirculMovieTicketConfirmOrderActivity activity;

	public ParentLayoutClickListener(MovieChannelDistrictCirculMovieTicketConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.parentLayout.getWindowToken(), 0);
	}
}
