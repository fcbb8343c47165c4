package com.priribex.activity;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on the logo that IndexActivity shows after an install or upgrade closes it.
 */
public class LogoClickListener implements View.OnClickListener {

	private final Dialog dialog;

	public LogoClickListener(IndexActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
