package com.priribex.util;

import android.app.Dialog;
import android.view.View;

/** A dialog button that closes the dialog. */
class DismissDialogListener implements View.OnClickListener {

	final Dialog dialog;

	DismissDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
