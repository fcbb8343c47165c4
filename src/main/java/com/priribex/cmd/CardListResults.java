package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cards of the user, shown as a pile.
 */
public class CardListResults {
	List cards = new ArrayList();

	CardListResults(JSONObject jo) {
		JSONArray a = jo.optJSONArray("cards");
		for (int i = 0; a != null && i < a.length(); i++)
			cards.add(new CardInfo(a.optJSONObject(i)));
	}

	public List getCards() {
		return cards;
	}
}
