package com.priribex.activity.newproduct;

import android.view.View;
import android.widget.AdapterView;

/**
 * BigImageActivity's gallery moved to another picture: its dot is marked.
 */
public class GallerySelectionListener implements AdapterView.OnItemSelectedListener {

	final BigImageActivity activity;

	public GallerySelectionListener(BigImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectPoint(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
