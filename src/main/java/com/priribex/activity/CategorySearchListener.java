package com.priribex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.priribex.widget.SearchController;

/**
 * The search box of CategoryActivity: a keyword opens the search results among the brands and malls of every kind.
 */
public class CategorySearchListener extends SearchController {

	private final CategoryActivity screen;

	public CategorySearchListener(Activity activity, CategoryActivity screen) {
		super(activity);
		this.screen = screen;
	}

	@Override
	protected void onSearch(String keyword) {
		if (keyword.length() == 0) {
			return;
		}
		Bundle extras = new Bundle();
		extras.putString("keyword", keyword);
		SearchResultActivity.start(screen, extras);
	}
}
