package com.priribex.activity.market;

import android.view.View;
import android.widget.TextView;

/**
 * A floor tab of the indoor map tapped (its id is its position, its tag the floor's code): the
 * tab is marked, the floor list closes behind the floor's name and the floor's map is loaded.
 */
public class FloorClickHandler implements View.OnClickListener {

	private final MarketIndoorMapActivity activity;

	public FloorClickHandler(MarketIndoorMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.highlightFloor(v.getId());
		activity.floorId = (String) v.getTag();
		activity.hideFloorScroller();
		activity.showCurrentFloor(((TextView) v).getText().toString());
		activity.loadFloorMap();
	}
}
