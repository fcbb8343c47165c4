package com.priribex.activity;

import android.view.View;

/**
 * The share choice's cancel button: closes the choice without sharing.
 */
class CancelClickListener implements View.OnClickListener {

	private final ShareActivity activity;

	CancelClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
