package com.priribex.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * The entries above BrandActivity's list show as they start to slide in.
 */
public class SlideInAnimationListener implements Animation.AnimationListener {

	private final BrandActivity activity;

	public SlideInAnimationListener(BrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		((View) activity.brandClassLayout.getParent()).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
