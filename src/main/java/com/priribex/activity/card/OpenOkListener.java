package com.priribex.activity.card;

import android.app.Dialog;

/**
 * The OK button of CardActivity's dialog after a card was opened: closes the dialog.
 */
public class OpenOkListener extends DialogDismissListener {

	public OpenOkListener(CardActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
