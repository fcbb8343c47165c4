package com.priribex.activity;

import com.priribex.vo.AdInfo;
import com.priribex.widget.FlashGallery;
import com.unionpay.upomp.parcel.AppUtils;

/**
 * Opens the page of the home page's ad that was tapped; an ad without a page does nothing.
 */
class GalleryItemClickListener extends FlashGallery.OnItemClickedListener {

	private final IndexMainActivity activity;

	GalleryItemClickListener(IndexMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(int position) {
		if (position >= 0 && position < activity.adList.size()) {
			String url = ((AdInfo) activity.adList.get(position)).getAdUrl();
			if (url != null) {
				AppUtils.openUrl(url, activity);
			}
		}
	}
}
