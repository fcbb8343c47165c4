package com.priribex.activity.card;

import android.view.View;

/**
 * A tap on MemberCardDetailActivity's praise icon sends the card's praise; LogoLoadListener shows
 * the answer on the icon.
 */
public class PraiseClickListener implements View.OnClickListener {

	final MemberCardDetailActivity activity;

	public PraiseClickListener(MemberCardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setClickable(false);
		activity.loadCardLogo(null, activity.praiseImage);
	}
}
