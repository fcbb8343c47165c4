package com.priribex.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** The dialog's next-step button: closes the dialog and the screen that showed it. */
class NextStepListener implements View.OnClickListener {

	final Activity activity;
	final Dialog dialog;

	NextStepListener(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
