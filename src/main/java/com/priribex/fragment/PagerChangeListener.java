package com.priribex.fragment;

import android.support.v4.view.ViewPager;

/**
 * A page of the mall's food / cinema / fun pager swiped to: its tab is marked; the fun page also
 * asks for its next page of shops, as its tab button does.
 */
public class PagerChangeListener implements ViewPager.OnPageChangeListener {

	private final PartyFragment fragment;

	public PagerChangeListener(PartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			fragment.showFoodTab();
		} else if (position == 1) {
			fragment.showMovieTab();
		} else if (position == 2) {
			fragment.showFunTab();
			if (!fragment.funLoading) {
				fragment.funLoading = true;
				fragment.loadMoreFun();
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
