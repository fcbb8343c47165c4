package com.priribex.activity.newproduct;

import com.priribex.popu.FilterSelectListener;

/**
 * A category chosen in NewProductActivity's category tab: the products are loaded again for it.
 */
public class CategoryFilterListener implements FilterSelectListener {

	final NewProductActivity activity;

	public CategoryFilterListener(NewProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String title) {
		activity.categoryId = value;
		activity.onTabSelected(activity.categoryFilter, title);
	}
}
