package com.priribex.activity.brand;

import android.os.Bundle;
import android.view.View;

/**
 * The store-count row of BrandHomeActivity opens the list of the brand's branch shops.
 */
public class StoreClickListener implements View.OnClickListener {

	final BrandHomeActivity activity;

	public StoreClickListener(BrandHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("branchShopCid", activity.brandId);
		bundle.putString("mapTitle", activity.bizcardItems);
		BranchShopActivity.start(activity, bundle);
	}
}
