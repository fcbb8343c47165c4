package com.priribex.activity.brand;

import com.priribex.popu.FilterSelectListener;

/**
 * A category chosen in BrandAroundActivity's category tab: the stores are loaded again for it.
 */
public class CategoryFilterListener implements FilterSelectListener {

	final BrandAroundActivity activity;

	public CategoryFilterListener(BrandAroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String title) {
		activity.categoryId = value;
		activity.onFilterChanged(activity.categoryFilter, title);
	}
}
