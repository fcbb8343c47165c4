package com.priribex.activity.market;

import android.app.Dialog;
import android.view.View;

/**
 * The button of the mall card's tip dialog closes it.
 */
public class DialogButtonClickListener implements View.OnClickListener {

	private final Dialog dialog;

	public DialogButtonClickListener(MarketBusinessCardActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
