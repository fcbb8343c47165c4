package com.priribex.activity;

import android.view.ViewTreeObserver;

/**
 * Starts the loading animation of ChooseResidenceActivity once its picture is about to be drawn
 * (an AnimationDrawable does not run before its view is attached).
 */
public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	private final ChooseResidenceActivity activity;

	public PreDrawListener(ChooseResidenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		if (activity.loadingAnimation != null && !activity.loadingAnimation.isRunning()) {
			activity.loadingAnimation.start();
		}
		return true;
	}
}
