package com.priribex.activity.login;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;

/**
 * Starts the auto-login screen's loading animation just before it is drawn.
 */
class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	private final AnimationDrawable animation;

	PreDrawListener(RegisterAutoAndLoginActivity activity, AnimationDrawable animation) {
		this.animation = animation;
	}

	@Override
	public boolean onPreDraw() {
		animation.start();
		return true;
	}
}
