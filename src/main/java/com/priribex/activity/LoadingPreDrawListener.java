package com.priribex.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;

/**
 * Starts the auto-login screen's loading animation just before it is drawn.
 */
class LoadingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	private final AnimationDrawable animation;

	LoadingPreDrawListener(RegisterAutoAndLoginActivity activity, AnimationDrawable animation) {
		this.animation = animation;
	}

	@Override
	public boolean onPreDraw() {
		animation.start();
		return true;
	}
}
