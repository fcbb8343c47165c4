package com.priribex.activity.creditcard;

import android.view.View;
import android.widget.ImageView;

/**
 * A tap on CreditCardDetailActivity's praise icon praises the offer, unless it is praised already.
 */
public class PraiseClickListener implements View.OnClickListener {

	final CreditCardDetailActivity activity;
	final ImageView praiseImage;

	public PraiseClickListener(CreditCardDetailActivity activity, ImageView praiseImage) {
		this.activity = activity;
		this.praiseImage = praiseImage;
	}

	@Override
	public void onClick(View v) {
		if (!"Y".equals(activity.praiseFlag)) {
			activity.praise(praiseImage);
		}
	}
}
