package com.priribex.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.util.CacheFileUtil;

/**
 * The OK button of the clear-cache dialog: deletes the cached pictures and closes the dialog.
 */
public class ConfirmClearListener implements View.OnClickListener {

	private final ClearCacheActivity activity;
	private final Dialog dialog;

	public ConfirmClearListener(ClearCacheActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		CacheFileUtil.clearCache(CacheFileUtil.getCacheDir(activity));
		dialog.dismiss();
		Toast.makeText(activity, R.string.setting_cache_cleared, Toast.LENGTH_SHORT).show();
	}
}
