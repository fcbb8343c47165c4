/*
 * Dialog handler for the no-network alert: pressing OK runs AppUtils.forceQuit without a request
 * flag.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.content.DialogInterface;

final class NoNetworkOkListener implements DialogInterface.OnClickListener {

	final Activity activity;
	
	NoNetworkOkListener(final Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.forceQuit(activity, false);
	}
}
