/*
 * Handles OK in the quit dialog. The checkbox tag set by showQuitDialog decides what a ticked box
 * means: "shortcut" creates a launcher shortcut and "remind" saves isRemind so later quits skip
 * the dialog. In both cases the app then force-quits.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;

final class QuitDialogOkListener implements DialogInterface.OnClickListener {

	final CheckBox checkBox;
	final Activity activity;
	
	QuitDialogOkListener(final CheckBox checkBox, final Activity activity) {
		this.checkBox = checkBox;
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
		// String.valueOf turns a missing tag into "null", so an untagged box matches neither case
		// and the app simply quits.
		String checkBoxTag = String.valueOf(checkBox.getTag());
		if (checkBoxTag.equals("shortcut") && checkBox.isChecked()) {
			AppUtils.createShortcut(activity);
		}
		if (checkBoxTag.equals("remind") && checkBox.isChecked()) {
			// 保存不再提醒标识
			SharedPrefs.putValue(activity, "isRemind", true);
		}
		
		AppUtils.forceQuit(activity, false);
	}	
}
