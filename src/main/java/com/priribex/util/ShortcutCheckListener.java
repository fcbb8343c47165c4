package com.priribex.util;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/** The quit dialog's "create shortcut" box. */
class ShortcutCheckListener implements CompoundButton.OnCheckedChangeListener {

	final CheckBox checkBox;

	ShortcutCheckListener(CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		checkBox.setChecked(isChecked);
	}
}
