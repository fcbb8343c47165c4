package com.priribex.activity.coupon;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of CouponBizcardsDetailActivity's cancel-collect dialog: closes the dialog.
 */
public class DismissDialogListener implements View.OnClickListener {

	final Dialog dialog;

	public DismissDialogListener(CouponBizcardsDetailActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
