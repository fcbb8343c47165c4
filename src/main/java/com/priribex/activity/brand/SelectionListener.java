package com.priribex.activity.brand;

import com.priribex.popu.FilterSelectListener;

/**
 * A category chosen in BrandStoreActivity's filter: the list is loaded again for it, from the
 * first page, with its name on the category label.
 */
public class SelectionListener implements FilterSelectListener {

	final BrandStoreActivity activity;

	public SelectionListener(BrandStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String title) {
		activity.categoryId = value;
		activity.onCategoryPicked(activity.filter, title);
	}
}
