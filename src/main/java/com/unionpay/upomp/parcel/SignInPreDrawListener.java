/*
 * Starts the animation it was given each time the view tree is about to draw; unlike the other
 * pre-draw listeners here, it holds the drawable itself instead of asking the activity.
 */
package com.unionpay.upomp.parcel;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;

import com.priribex.activity.SignInActivity;

public class SignInPreDrawListener implements ViewTreeObserver.OnPreDrawListener {	
	
	final SignInActivity activity;
	
	final AnimationDrawable drawable;
	
	public SignInPreDrawListener(SignInActivity activity, AnimationDrawable drawable) {
		this.activity = activity;
		this.drawable = drawable;
	}
	
	/* (non-Javadoc)
	 * @see android.view.ViewTreeObserver.OnPreDrawListener#onPreDraw()
	 */
	@Override
	public boolean onPreDraw() {
		drawable.start();
		return true;
	}
}
