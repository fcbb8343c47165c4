/*
 * Click handler for a SettingChannelActivity dialog whose onClick body is empty, so pressing the
 * button runs no code of its own.
 */
package com.unionpay.upomp.parcel;

import android.content.DialogInterface;

import com.priribex.activity.SettingChannelActivity;

public class MoreChannelDialogCancelListener implements DialogInterface.OnClickListener {
	final SettingChannelActivity activity;

	public MoreChannelDialogCancelListener(SettingChannelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
