package com.priribex.activity;

import android.view.View;

/**
 * A tap on the network-error text of a group-buy category: loads its groupons again.
 */
public class CategoryRetryListener implements View.OnClickListener {

	private final MallCategoryActivity activity;

	public CategoryRetryListener(MallCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setOnClickListener(null);
		activity.onReload();
	}
}
