package com.priribex.activity.card;

import android.app.Dialog;

/**
 * The button of CardActivity's dialog after a card could not be opened: closes the dialog.
 */
public class OpenCancelListener extends DialogDismissListener {

	public OpenCancelListener(CardActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
