package com.priribex.activity.card;

import android.app.Dialog;

/**
 * The button of CardSearchResultActivity's dialog after a card could not be opened: closes the
 * dialog.
 */
public class SearchOpenCancelListener extends DialogDismissListener {

	public SearchOpenCancelListener(CardSearchResultActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
