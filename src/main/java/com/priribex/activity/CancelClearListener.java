package com.priribex.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of the clear-cache dialog: closes it and keeps the cache.
 */
public class CancelClearListener implements View.OnClickListener {

	private final ClearCacheActivity activity;
	private final Dialog dialog;

	public CancelClearListener(ClearCacheActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
