package com.priribex.activity.brand;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * BrandActivity's pages swiped: the brand page (0) hides the offers' sort bar, its divider and
 * the top bar; the offers page (1) shows them, as the title bar's two buttons do.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

	final BrandActivity activity;

	public PageChangeListener(BrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		int visibility = position == 0 ? View.GONE : View.VISIBLE;
		activity.driverLineImage.setVisibility(visibility);
		activity.sortLayout.setVisibility(visibility);
		activity.topBarView.setVisibility(visibility);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
