package com.priribex.activity.card;

import android.app.Dialog;

/**
 * The OK button of CardSearchResultActivity's dialog after a card was opened: closes the dialog.
 */
public class SearchOpenOkListener extends DialogDismissListener {

	public SearchOpenOkListener(CardSearchResultActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
