package com.priribex.activity.brand;

import android.view.View;

/**
 * A tap on a row of BrandHomeActivity's info sections shows the row's text in the bottom tip
 * dialog.
 */
public class MapTextMarker implements View.OnClickListener {

	final BrandHomeActivity activity;
	final String text;

	public MapTextMarker(BrandHomeActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		activity.showTipDialog(text);
	}
}
