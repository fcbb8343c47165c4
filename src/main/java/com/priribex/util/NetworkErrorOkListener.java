package com.priribex.util;

import android.app.Activity;
import android.content.DialogInterface;

/** OK on the no-network alert: the app quits. */
class NetworkErrorOkListener implements DialogInterface.OnClickListener {

	final Activity activity;

	NetworkErrorOkListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyUtil.quitApp(activity, false);
	}
}
