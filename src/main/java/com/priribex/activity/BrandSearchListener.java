package com.priribex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.priribex.widget.SearchController;

/**
 * The search box of BrandActivity: a keyword opens the search results among the brands.
 */
public class BrandSearchListener extends SearchController {

	private final BrandActivity screen;

	public BrandSearchListener(Activity activity, BrandActivity screen) {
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
		extras.putString("type", "VBIZ");
		SearchResultActivity.start(screen, extras);
	}
}
