package com.priribex.activity.brand;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of BrandHomeActivity's cancel-attention dialog: closes the dialog.
 */
public class CancelDialogCancelListener implements View.OnClickListener {

	final Dialog dialog;

	public CancelDialogCancelListener(BrandHomeActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
