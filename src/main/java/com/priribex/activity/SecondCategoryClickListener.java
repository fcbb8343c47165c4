package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

import com.priribex.R;
import com.priribex.vo.AttentionItem;

/**
 * An industry row of CategoryActivity opens the brands of that industry.
 */
public class SecondCategoryClickListener implements View.OnClickListener {

	private final CategoryActivity activity;

	public SecondCategoryClickListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AttentionItem item = (AttentionItem) v.getTag(R.id.iv_pic);
		Bundle extras = new Bundle();
		extras.putString("type", item.getType());
		extras.putString("id", item.getId());
		extras.putString("name", (String) v.getTag(R.id.tv_name));
		CategoryCouponActivity.launch(activity, extras);
	}
}
