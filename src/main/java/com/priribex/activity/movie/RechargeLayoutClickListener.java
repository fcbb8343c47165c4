package com.priribex.activity.movie;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the card recharge screen's background: hides the soft keyboard.
 */
public class RechargeLayoutClickListener implements View.OnClickListener {

	private final MovieRechargeCardActivity activity;

	public RechargeLayoutClickListener(MovieRechargeCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.parentLayout.getWindowToken(), 0);
	}
}
