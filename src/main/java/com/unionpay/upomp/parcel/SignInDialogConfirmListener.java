/*
 * Dialog button handler that first dismisses the dialog and then passes the stored message to
 * AppUtils.openUrl with the sign-in activity, so message must hold something openUrl can open.
 */
package com.unionpay.upomp.parcel;

import android.content.DialogInterface;

import com.priribex.activity.SignInActivity;

public class SignInDialogConfirmListener implements DialogInterface.OnClickListener {
	final SignInActivity activity;
	final String message;

	public SignInDialogConfirmListener(SignInActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUtils.openUrl(message, activity);
	}

}
