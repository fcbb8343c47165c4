package com.priribex.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;

/**
 * The home screen's version update: the version check of NotificationManager, and a newer
 * version shown as a notification whose tap opens its download address.
 */
public class UpdateNotificationManager extends NotificationManager {

	private static final int NOTIFICATION_ID = 1101;
	private final Activity activity;

	public UpdateNotificationManager(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public void attach(CmdCallback callback) {
		checkVersion(callback);
	}

	public void showUpdateNotification(String version, String content, String downloadUrl, String tickerText, String title) {
		android.app.NotificationManager manager = (android.app.NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel("update", title,
				android.app.NotificationManager.IMPORTANCE_DEFAULT));
		Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
		Notification notification = new Notification.Builder(activity, "update").setSmallIcon(R.drawable.icon)
				.setTicker(tickerText).setContentTitle(title).setContentText(content)
				.setContentIntent(PendingIntent.getActivity(activity, 0, open, PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true).build();
		manager.notify(NOTIFICATION_ID, notification);
	}
}
