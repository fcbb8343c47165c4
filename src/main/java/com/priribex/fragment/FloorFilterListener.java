package com.priribex.fragment;

import com.priribex.popu.DistanceSelectListener;

/**
 * A floor chosen in the mall guide's floor panel: the shops of that floor are loaded from the
 * first page and its name goes on the tab.
 */
public class FloorFilterListener implements DistanceSelectListener {

	private final GuideShoppingFragment fragment;

	public FloorFilterListener(GuideShoppingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelected(String value, String label) {
		fragment.floorId = value;
		fragment.onTabSelected(fragment.floorFilter, label);
	}
}
