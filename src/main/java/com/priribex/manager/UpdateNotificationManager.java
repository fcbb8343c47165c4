package com.priribex.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdCheckVersion;
import com.priribex.cmd.VersionResult;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Tells a screen whether the backend offers a newer version of the app (CHECK_VERSION, as a
 * VersionResult whose version and download address are set only for a newer one) and shows such
 * a version as a notification whose tap opens its download address.
 */
public class UpdateNotificationManager implements ResultListener {

	private static final int NOTIFICATION_ID = 1101;
	private final Activity activity;
	private CmdCallback callback;

	public UpdateNotificationManager(Activity activity) {
		this.activity = activity;
	}

	public void attach(CmdCallback callback) {
		this.callback = callback;
		HashMap params = new HashMap();
		params.put("versionCode", String.valueOf(versionCode()));
		params.put("os", "android");
		List cmds = new ArrayList();
		cmds.add(new CmdCheckVersion(params, this));
		try {
			new CommandRequest(cmds, activity, this).send();
		} catch (JSONException e) {
			callback.onCmdException(e);
		}
	}

	@Override
	public void onSuccess(Object results) {
		CmdCheckVersion.Results offered = (CmdCheckVersion.Results) results;
		VersionResult version = new VersionResult();
		if ("1".equals(offered.getUpdateType())) {
			version.setCode(offered.getVersion());
			version.setVersion(offered.getVersionName());
			version.setDownloadUrl(offered.getDownloadUrl());
		}
		version.setContent(offered.getDescription());
		version.setTitle(activity.getString(R.string.version_find_new) + offered.getVersionName());
		version.setTickerText(version.getTitle());
		callback.onCmdExecuted(version);
	}

	@Override
	public void onError(String errorMsg) {
		callback.onCmdException(new Exception(errorMsg));
	}

	@Override
	public void onFinish() {
	}

	public void showUpdateNotification(String version, String content, String downloadUrl, String tickerText, String title) {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel("update", title, NotificationManager.IMPORTANCE_DEFAULT));
		Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
		Notification notification = new Notification.Builder(activity, "update").setSmallIcon(R.drawable.icon)
				.setTicker(tickerText).setContentTitle(title).setContentText(content)
				.setContentIntent(PendingIntent.getActivity(activity, 0, open, PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true).build();
		manager.notify(NOTIFICATION_ID, notification);
	}

	private int versionCode() {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
