package com.priribex.activity;

/**
 * What a card of MyCardsActivity's wallet keeps in its tag: the card's id, opacity and type
 * ("shop" or a brand's).
 */
public class CardTag {

	final String id;
	final String opacity;
	final String type;

	public CardTag(String id, String opacity, String type) {
		this.id = id;
		this.opacity = opacity;
		this.type = type;
	}
}
