package com.priribex.activity.card;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The button of a card screen's open-card result dialog: closes the dialog.
 */
public class DialogDismissListener implements View.OnClickListener {

	final Activity activity;
	final Dialog dialog;

	public DialogDismissListener(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
