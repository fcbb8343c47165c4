package com.priribex.activity;

import com.priribex.util.MyUtil;
import com.priribex.widget.FlashGallery;

/**
 * A tap on a promotion of the gallery opens the page of that promotion.
 */
public class GalleryClickListener extends FlashGallery.OnItemClickedListener {

	private final PriribexExerciseActivity activity;

	public GalleryClickListener(PriribexExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(int position) {
		if (position >= 0 && position < activity.activityList.size()) {
			ActivityItem item = (ActivityItem) activity.activityList.get(position);
			MyUtil.openWindow(item.getUrl(), activity);
		}
	}
}
