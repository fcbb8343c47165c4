/*
 * Dialog button handler that starts a new ApkDownloadTask on every click, for the owning checker's
 * activity and the given version info.
 */
package com.unionpay.upomp.parcel;

import android.content.DialogInterface;

class DownloadDialogListener implements DialogInterface.OnClickListener
{
	final VersionInfo info;
	final VersionChecker owner;

	DownloadDialogListener(VersionChecker owner, VersionInfo info)
	{
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		new ApkDownloadTask(owner.activity, info).execute(new Integer[0]);
	}
}
