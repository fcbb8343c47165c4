/*
 * Dialog button handler for the version prompt. It quits the app through AppUtils.forceQuit only
 * when the version info marks a forced update with exactly "Y"; otherwise the click does nothing.
 */
package com.unionpay.upomp.parcel;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener
{
	final VersionInfo info;
	final VersionChecker owner;

	ConfirmDialogListener(VersionChecker owner, VersionInfo info)
	{
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if ((info.getForceUpdate() != null) && (info.getForceUpdate().equals("Y")))
		{
			AppUtils.forceQuit(owner.activity, false);
		}
	}
}
