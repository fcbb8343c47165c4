/*
 * Starts ShowStoreActivity's loading animation during the view tree's pre-draw pass.
 */
package com.unionpay.upomp.parcel;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;

import com.priribex.activity.ShowStoreActivity;

public class ShowStorePreDrawListener implements ViewTreeObserver.OnPreDrawListener {	
	
	final ShowStoreActivity activity;
	
	public ShowStorePreDrawListener(ShowStoreActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.view.ViewTreeObserver.OnPreDrawListener#onPreDraw()
	 */
	@Override
	public boolean onPreDraw() {
		final AnimationDrawable loadingAnimation = ShowStoreActivity.getLoadingAnimation(activity);
		loadingAnimation.start();
		// Returning true lets the draw go ahead; the method does not remove itself from the
		// observer, so start may run again before later draws.
		return true;
	}
}
