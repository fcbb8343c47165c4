package com.priribex.activity;

import com.priribex.widget.FlashGallery;

/**
 * The promotion gallery turned to another page: the dot of that page is selected.
 */
public class GalleryPageListener extends FlashGallery.OnItemSelectedListener {

	private final PriribexExerciseActivity activity;

	public GalleryPageListener(PriribexExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		activity.selectPoint(position);
	}
}
