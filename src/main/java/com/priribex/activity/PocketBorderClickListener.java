package com.priribex.activity;

/**
 * A tap on the wallet's pocket (MyCardsActivity) takes the cards out again, as a tap on the
 * chosen card does.
 */
public class PocketBorderClickListener extends TrueCardClickListener {

	public PocketBorderClickListener(MyCardsActivity activity) {
		super(activity);
	}
}
