/*
 * Forwards each index the flash gallery reports as selected to SignInChannelActivity.selectPoint
 * for the given activity. It keeps no state of its own.
 */
package com.unionpay.upomp.parcel;

import com.priribex.activity.SignInChannelActivity;
import com.priribex.widget.FlashGallery;

/**
* 幻灯图片点选监听器
*/
public class SignInChannelGalleryListener extends
		FlashGallery.OnItemSelectedListener {
	
	final SignInChannelActivity activity;
	
	public SignInChannelGalleryListener(SignInChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		SignInChannelActivity.selectPoint(activity, index);
	}

}
