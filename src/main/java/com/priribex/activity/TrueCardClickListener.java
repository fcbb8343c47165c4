package com.priribex.activity;

import android.view.View;

/**
 * The chosen card of the wallet (MyCardsActivity) goes back: its offers close and the cards come
 * out of the pocket again.
 */
public class TrueCardClickListener implements View.OnClickListener {

	private final MyCardsActivity activity;

	public TrueCardClickListener(MyCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.trueCardLayout.getVisibility() != View.VISIBLE) {
			return;
		}
		activity.trueCardLayout.setVisibility(View.GONE);
		activity.cardInfoLayout.setVisibility(View.GONE);
		activity.slideInCards();
	}
}
