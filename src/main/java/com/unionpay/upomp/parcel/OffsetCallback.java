/*
 * Listener for the offset request. When the result is a CmdGetOffset.Items, it saves the longitude
 * and latitude strings in shared preferences as "offsetLon" and "offsetLat". Other results, finish
 * and errors are ignored.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;

import com.priribex.cmd.CmdGetOffset;

final class OffsetCallback implements ResultListener {

	final Activity context;

	OffsetCallback(Activity context) {
		this.context = context;
	}

	public void onFinish() {
	}

	public void onSuccess(Object result) {
		if (result != null && result instanceof CmdGetOffset.Items) {
			CmdGetOffset.Items items = (CmdGetOffset.Items) result;
			String offsetLon = items.getLon();
			String offsetLat = items.getLat();
			SharedPrefs.putValue(context, "offsetLon", offsetLon);
			SharedPrefs.putValue(context, "offsetLat", offsetLat);
		}
	}

	public void onError(String errorMessage) {
	}

}
