/*
 * Shows a search box for one shop, using the name and bid passed as extras, and hands the box to a
 * ShopSearchController.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import com.priribex.R;
import com.priribex.widget.SearchController;

public class SearchBizOrShopActivity extends MyActivity {

	String bid;
	private String name;
	private SearchController searchHelper;
	private AutoCompleteTextView searchEdit;

	public static void open(Activity activity, Bundle extras) {

		Intent intent = new Intent(activity, SearchBizOrShopActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);

	}
	@Override
	protected void setLayout() {
		setContentView(R.layout.search_biz_by_shop);

	}

	@Override
	protected String getTitleText() {
		// Extras are read only here, so name and bid stay null until the title has been requested.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null) {
			this.name = extras.getString("name");
			this.bid = extras.getString("bid");
		}

		return name;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.searchEdit = (AutoCompleteTextView) findViewById(R.id.et_search);
		// The hint is filled with name, which is null if getTitleText has not yet run.
		searchEdit.setHint(getResources().getString(
				R.string.shop_search_hint_text, name));
		// The controller gets the activity twice and is then bound to the search box by its view
		// id.
		searchHelper = new ShopSearchController(this, this);
		searchHelper.bindView(R.id.et_search);

	}

}
