package com.priribex.activity.brand;

import com.priribex.popu.FilterSelectListener;

/**
 * A category chosen in BrandActivity's filter: the offers are loaded again for it, from the first
 * page, with its name on the category label.
 */
public class CategorySelectListener implements FilterSelectListener {

	final BrandActivity activity;

	public CategorySelectListener(BrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String title) {
		activity.categoryId = value;
		activity.selectCategory(activity.filterView, title);
	}
}
