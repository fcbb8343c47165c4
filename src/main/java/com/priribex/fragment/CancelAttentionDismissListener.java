package com.priribex.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of the "stop following the mall?" dialog closes it.
 */
public class CancelAttentionDismissListener implements View.OnClickListener {

	private final Dialog dialog;

	public CancelAttentionDismissListener(HomeFragment fragment, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
