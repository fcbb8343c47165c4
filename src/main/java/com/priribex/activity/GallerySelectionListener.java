package com.priribex.activity;

import com.priribex.widget.FlashGallery;

/**
 * Keeps the dots under the home page's ads in step with the ad shown.
 */
class GallerySelectionListener extends FlashGallery.OnItemSelectedListener {

	private final IndexMainActivity activity;

	GallerySelectionListener(IndexMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		activity.selectIndicator(position);
	}
}
