package com.priribex.activity.market;

import com.priribex.R;
import com.priribex.marketmap.FloorMapInfo;
import com.priribex.marketmap.FloorMapListener;

/**
 * Loading a floor's map: a note while it loads, then the map (the floor's picture with its
 * stores), or a note that it failed.
 */
public class FloorMapCallback implements FloorMapListener {

	private final MarketIndoorMapActivity activity;

	public FloorMapCallback(MarketIndoorMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.showFloorInfo(activity.getString(R.string.xlistview_hint_loading));
	}

	@Override
	public void onComplete(FloorMapInfo info) {
		activity.hideFloorInfo();
		activity.showMapContent();
		activity.indoorMap.setImageUrl(info.getImageUrl(), info.getStoreList());
	}

	@Override
	public void onException(Exception error) {
		activity.showFloorInfo(activity.getString(R.string.market_floor_map_fail));
	}
}
