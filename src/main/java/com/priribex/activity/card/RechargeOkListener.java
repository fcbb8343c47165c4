package com.priribex.activity.card;

import android.app.Dialog;

/**
 * The OK button of StoreCardsOfStoreActivity's dialog after a card was opened: closes the dialog.
 */
public class RechargeOkListener extends DialogDismissListener {

	public RechargeOkListener(StoreCardsOfStoreActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
