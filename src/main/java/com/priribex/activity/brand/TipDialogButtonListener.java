package com.priribex.activity.brand;

import android.app.Dialog;
import android.view.View;

/**
 * The button of BrandHomeActivity's tip dialog: closes the dialog.
 */
public class TipDialogButtonListener implements View.OnClickListener {

	final Dialog dialog;

	public TipDialogButtonListener(BrandHomeActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
