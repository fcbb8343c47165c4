package com.priribex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.priribex.widget.SearchController;

/**
 * The search box of MallActivity: a keyword opens the search results among the malls.
 */
public class MallSearchHelper extends SearchController {

	private final MallActivity screen;

	public MallSearchHelper(Activity activity, MallActivity screen) {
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
		extras.putString("type", "MALL");
		SearchResultActivity.start(screen, extras);
	}
}
