package com.priribex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.priribex.widget.SearchController;

/**
 * Search box of the shop-scoped search: a keyword opens the bizcards of that shop that match it.
 */
public class ShopSearchController extends SearchController {

	private final SearchBizOrShopActivity screen;

	public ShopSearchController(Activity activity, SearchBizOrShopActivity screen) {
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
		extras.putString("bid", screen.bid);
		SearchBizByShopResultActivity.open(activity, extras);
	}
}
