package com.priribex.activity.brand;

import android.app.Dialog;
import android.view.View;

import com.priribex.manager.AttentionCancelManager;

import java.util.Collections;

/**
 * The OK button of BrandHomeActivity's cancel-attention dialog: cancels following the brand (the
 * result comes back to the screen as an attention callback) and closes the dialog.
 */
public class MapGestureListener implements View.OnClickListener {

	final BrandHomeActivity activity;
	final Dialog dialog;

	public MapGestureListener(BrandHomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		new AttentionCancelManager(activity).cancelAttentions(
				Collections.singletonMap("VBIZ", Collections.singletonList(activity.brandId)));
		dialog.dismiss();
	}
}
