package com.priribex.activity.card;

import com.priribex.popu.FilterSelectListener;

/**
 * A category chosen in CardActivity's category tab: the cards are loaded again for it.
 */
public class CategoryFilterListener implements FilterSelectListener {

	final CardActivity activity;

	public CategoryFilterListener(CardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String title) {
		activity.categoryId = value;
		activity.selectTab(activity.categoryFilter, title);
	}
}
