/*
 * Dialog button handler that only dismisses the dialog; the stored SignInActivity is never used by
 * the click.
 */
package com.unionpay.upomp.parcel;

import android.content.DialogInterface;

import com.priribex.activity.SignInActivity;

public class SignInDialogDismissListener implements DialogInterface.OnClickListener {
	final SignInActivity activity;

	public SignInDialogDismissListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
