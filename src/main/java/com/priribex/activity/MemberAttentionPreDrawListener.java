package com.priribex.activity;

import android.view.ViewTreeObserver;

/**
 * Starts the loading animation of MemberAttentionActivity once its picture is about to be drawn.
 */
public class MemberAttentionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	private final MemberAttentionActivity activity;

	public MemberAttentionPreDrawListener(MemberAttentionActivity activity) {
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
