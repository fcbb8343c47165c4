/*
 * Starts the loading animation of MyAreaActivity just before the view tree draws.
 */
package com.unionpay.upomp.parcel;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;

import com.priribex.activity.MyAreaActivity;

public class MyAreaPreDrawListener implements ViewTreeObserver.OnPreDrawListener {	
	
	final MyAreaActivity activity;
	
	public MyAreaPreDrawListener(MyAreaActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.view.ViewTreeObserver.OnPreDrawListener#onPreDraw()
	 */
	@Override
	public boolean onPreDraw() {
		final AnimationDrawable loadingAnimation = MyAreaActivity.getLoadingAnimation(activity);
		loadingAnimation.start();
		// Returning true lets the draw go ahead; the method does not remove itself from the
		// observer, so start may run again before later draws.
		return true;
	}
}
