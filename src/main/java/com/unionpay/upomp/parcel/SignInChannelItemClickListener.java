/*
 * On a slide click, looks up the item at that index in the activity's gallery adapter, treats it
 * as LoginInfo and passes its token to AppUtils.openUrl. A missing adapter or null item does
 * nothing.
 */
package com.unionpay.upomp.parcel;

import com.priribex.activity.SignInChannelActivity;
import com.priribex.widget.FlashGallery;

/**
* 幻灯图片单击监听器
*/
public class SignInChannelItemClickListener extends FlashGallery.OnItemClickedListener {
	
	final SignInChannelActivity activity;
	
	public SignInChannelItemClickListener(SignInChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(int index) {
		if(SignInChannelActivity.getGalleryAdapter(activity) != null) {
			LoginInfo info = (LoginInfo) SignInChannelActivity.getGalleryAdapter(activity).getItem(index);
			if(info != null) {
				String token = info.getToken();
				AppUtils.openUrl(token, activity);
			}
		}
	}

}
