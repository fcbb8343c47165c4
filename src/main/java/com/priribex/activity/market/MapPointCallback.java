package com.priribex.activity.market;

import android.os.Bundle;

import com.priribex.marketmap.MapPointListener;

/**
 * The popup of a store on the indoor map tapped: the mall's shops are searched for the store.
 */
public class MapPointCallback implements MapPointListener {

	private final MarketIndoorMapActivity activity;

	public MapPointCallback(MarketIndoorMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPointClick(String name) {
		Bundle bundle = new Bundle();
		bundle.putString("marketOfKey", name);
		SearchResultMarketOfShopActivity.start(activity, bundle);
	}

	@Override
	public void onClose(String id) {
		// The map closes its popups itself; the screen shows nothing of them.
	}
}
