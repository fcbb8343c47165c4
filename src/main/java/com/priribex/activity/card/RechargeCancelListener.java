package com.priribex.activity.card;

import android.app.Dialog;

/**
 * The OK button of MemberCardDetailActivity's dialog after the card was opened: closes the dialog.
 */
public class RechargeCancelListener extends DialogDismissListener {

	public RechargeCancelListener(MemberCardDetailActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
