package com.priribex.activity.creditcard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A tap on a store of CreditCardChildListOfMallActivity opens the offers' details, at the tapped one.
 */
public class MallItemClickListener implements AdapterView.OnItemClickListener {

	final CreditCardChildListOfMallActivity activity;

	public MallItemClickListener(CreditCardChildListOfMallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - ((ListView) parent).getHeaderViewsCount();
		if (index < 0 || activity.couponIds == null || index >= activity.couponIds.size()) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("couponIds", activity.couponIds);
		bundle.putInt("position", index);
		CreditCardDetailActivity.start(activity, bundle);
	}
}
