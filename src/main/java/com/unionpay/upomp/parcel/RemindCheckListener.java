/*
 * Writes the new checked state back onto the stored checkbox. In showQuitDialog that is the same
 * box the listener is attached to.
 */
package com.unionpay.upomp.parcel;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class RemindCheckListener implements CompoundButton.OnCheckedChangeListener {

	final CheckBox checkBox;
	
	RemindCheckListener(final CheckBox checkBox) {
		this.checkBox = checkBox;
	}
	
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		checkBox.setChecked(isChecked);
	}
}
