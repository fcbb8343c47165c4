package com.priribex.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the recharge screen's background: hides the soft keyboard of the phone input.
 */
public class RechargeLayoutClickListener implements View.OnClickListener {

	private final PriribexCardRechargeActivity activity;

	public RechargeLayoutClickListener(PriribexCardRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.contentLayout.getWindowToken(), 0);
	}
}
