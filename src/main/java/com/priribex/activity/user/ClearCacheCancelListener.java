package com.priribex.activity.user;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of the settings' clear-cache dialog: closes it and keeps the cache.
 */
class ClearCacheCancelListener implements View.OnClickListener {

	private final Dialog dialog;

	ClearCacheCancelListener(SettingActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
