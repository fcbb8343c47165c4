package com.unionpay.upomp.parcel;

import android.content.DialogInterface;

import com.priribex.activity.MoreChannelActivity;

/**
 * Click handler for the dialog's cancel button; it does no work itself.
 */
public class MoreChannelDialogCancelListener implements DialogInterface.OnClickListener {
	final MoreChannelActivity activity;

	public MoreChannelDialogCancelListener(MoreChannelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
