package com.priribex.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * The entries above BrandActivity's list are gone once they have slid out.
 */
public class SlideOutAnimationListener implements Animation.AnimationListener {

	private final BrandActivity activity;

	public SlideOutAnimationListener(BrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		((View) activity.brandClassLayout.getParent()).setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
