/*
 * Click callback for the index page's gallery. It reads the clicked item from the page's gallery
 * adapter and, when the item is present, passes its getToken value to AppUtils.openUrl.
 */
package com.unionpay.upomp.parcel;

import com.priribex.activity.IndexChannelActivity;
import com.priribex.widget.FlashGallery;

/**
 * 
 * 广告栏项目被点击的回调函数.
 *
 */
public class IndexChannelGalleryClickListener extends FlashGallery.OnItemClickedListener {
	/**
	 * 页面对象.
	 */
    final IndexChannelActivity activity;
    
    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public IndexChannelGalleryClickListener(IndexChannelActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onItemClicked(int position) {
		if (IndexChannelActivity.getGalleryAdapter(activity) != null) {
			// The adapter's items must be LoginInfo objects, or the cast throws
			// ClassCastException.
			LoginInfo item = (LoginInfo) IndexChannelActivity.getGalleryAdapter(activity).getItem(position);
			// A null item at this position is skipped without opening anything.
			if (item != null) {
			    AppUtils.openUrl(item.getToken(), activity);
			}
		}
	}
}
