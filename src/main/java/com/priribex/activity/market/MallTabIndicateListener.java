package com.priribex.activity.market;

import android.view.View;

import com.priribex.fragment.IndicatorListener;

/**
 * A tab of the mall's bottom bar chosen: shows that tab's page.
 */
public class MallTabIndicateListener implements IndicatorListener {

	private final MarketChildMallFragmentActivity activity;

	public MallTabIndicateListener(MarketChildMallFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndicatorSelected(View v, int which) {
		activity.showTab(which);
	}
}
