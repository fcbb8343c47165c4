/*
 * Passes the gallery's newly selected position to IndexChannelActivity.selectPointAt and adds no
 * state or checks of its own.
 */
package com.unionpay.upomp.parcel;

import com.priribex.activity.IndexChannelActivity;
import com.priribex.widget.FlashGallery;

/**
 * 
 * 广告栏项目被选择的回调函数.
 *
 */
public class IndexChannelGallerySelectListener extends FlashGallery.OnItemSelectedListener {
	/**
	 * 页面对象.
	 */
    final IndexChannelActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public IndexChannelGallerySelectListener(IndexChannelActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemSelected(int position) {
		// position is passed unchanged.
		IndexChannelActivity.selectPointAt(activity, position);
	}
}
