package com.priribex.activity.creditcard;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of CreditCardDetailActivity's cancel-collect dialog: closes the dialog.
 */
public class CancelDialogCancelListener implements View.OnClickListener {

	final Dialog dialog;

	public CancelDialogCancelListener(CreditCardDetailActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
