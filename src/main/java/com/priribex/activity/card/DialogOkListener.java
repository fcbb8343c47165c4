package com.priribex.activity.card;

import android.app.Dialog;

/**
 * The OK button of MemberCardDetailActivity's notice dialog: closes the dialog, and the screen too
 * when the dialog was opened with finishOnClose.
 */
public class DialogOkListener extends DialogDismissListener {

	final boolean finishOnClose;

	public DialogOkListener(MemberCardDetailActivity activity, boolean finishOnClose, Dialog dialog) {
		super(activity, dialog);
		this.finishOnClose = finishOnClose;
	}

	@Override
	public void onClick(android.view.View v) {
		super.onClick(v);
		if (finishOnClose) {
			activity.finish();
		}
	}
}
