package com.priribex.activity.creditcard;

import android.view.View;

/**
 * A tap on CreditCardDetailActivity's collect icon collects the offer, or, when it is collected,
 * asks whether to remove it from the collection.
 */
public class CollectClickListener implements View.OnClickListener {

	final CreditCardDetailActivity activity;

	public CollectClickListener(CreditCardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("Y".equals(activity.collectFlag)) {
			activity.showCancelCollectDialog(activity.collectImage);
		} else {
			activity.collect(activity.collectImage);
		}
	}
}
