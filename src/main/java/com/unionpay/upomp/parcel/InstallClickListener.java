package com.unionpay.upomp.parcel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Install button of the "version already downloaded" dialog: hands the downloaded APK to the
 * package installer.
 */
class InstallClickListener implements DialogInterface.OnClickListener {

	final VersionChecker owner;

	InstallClickListener(VersionChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(owner.installPath)),
				"application/vnd.android.package-archive");
		owner.activity.startActivity(intent);
	}
}
