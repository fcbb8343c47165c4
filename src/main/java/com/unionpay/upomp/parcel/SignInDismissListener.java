/*
 * However the dialog closes, sets SignInActivity's result to RESULT_OK and finishes it, so the
 * starting screen always receives a success result.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.content.DialogInterface;

import com.priribex.activity.SignInActivity;

public class SignInDismissListener implements DialogInterface.OnDismissListener {
	final SignInActivity activity;

	public SignInDismissListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
	
}
