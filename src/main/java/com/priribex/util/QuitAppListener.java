package com.priribex.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

/** The quit dialog's quit button: leaves a shortcut if the box asks for one, then quits. */
class QuitAppListener implements View.OnClickListener {

	final CheckBox checkBox;
	final Activity activity;
	final Dialog dialog;

	QuitAppListener(CheckBox checkBox, Activity activity, Dialog dialog) {
		this.checkBox = checkBox;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if ("shortcut".equals(checkBox.getTag()) && checkBox.isChecked()) {
			MyUtil.createShortcut(activity);
		}
		dialog.dismiss();
		MyUtil.quitApp(activity, false);
	}
}
