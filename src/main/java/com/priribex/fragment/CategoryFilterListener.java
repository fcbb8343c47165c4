package com.priribex.fragment;

import com.priribex.popu.FilterSelectListener;

/**
 * A category chosen in the mall guide's category panel: the shops of that category are loaded
 * from the first page and its name goes on the tab.
 */
public class CategoryFilterListener implements FilterSelectListener {

	private final GuideShoppingFragment fragment;

	public CategoryFilterListener(GuideShoppingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelected(String value, String title) {
		fragment.categoryId = value;
		fragment.onTabSelected(fragment.categoryFilter, title);
	}
}
