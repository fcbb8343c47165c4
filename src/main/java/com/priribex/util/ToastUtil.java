package com.priribex.util;

import android.app.Activity;
import android.content.Context;

/**
 * The screens' short helpers for messages, sizes and quitting; the work is MyUtil's.
 */
public class ToastUtil {

	public static void show(Context context, String message) {
		MyUtil.showToast(context, message);
	}

	public static void showToast(Context context, String message) { show(context, message); }

	public static int dipToPx(Context context, float dp) {
		return MyUtil.dip2px(context, dp);
	}

	/** The count in red, for "n people ordered" texts. */
	public static String formatCount(String count) {
		return MyUtil.createHtmlRedColor(count);
	}

	public static void showNetworkError(Activity activity) {
		MyUtil.showNetworkErrorDialog(activity);
	}

	/** On the first quit the app leaves a shortcut on the home screen. */
	public static void showFirstQuitTip(Activity activity) {
		MyUtil.createShortcut(activity);
	}

	public static void quitApp(Context context, boolean isExit) {
		MyUtil.quitApp(context, isExit);
	}

	/** Back on a screen with nowhere to go back to asks whether to quit. */
	public static void handleBackKey(Activity activity) {
		MyUtil.showQuitConfirmDialog(activity);
	}
}
