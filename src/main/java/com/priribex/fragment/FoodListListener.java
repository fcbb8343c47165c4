package com.priribex.fragment;

import com.priribex.widget.ListScrollListener;

/**
 * The mall's food list reached its end: asks for the next page, once at a time.
 */
public class FoodListListener implements ListScrollListener {

	private final PartyFragment fragment;

	public FoodListListener(PartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onListEnd() {
		if (!fragment.foodLoading) {
			fragment.foodLoading = true;
			fragment.loadMoreFood();
		}
	}
}
