package com.priribex.activity.card;

import android.view.View;

/**
 * A tap on a benefit row of MemberCardDetailActivity: handled by the screen's own click handler
 * (the benefit's detail, or the not-opened notice).
 */
public class BenefitClickListener implements View.OnClickListener {

	final MemberCardDetailActivity activity;

	public BenefitClickListener(MemberCardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onClick(v);
	}
}
