package com.priribex.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.priribex.R;

/**
 * A card of the wallet (MyCardsActivity) is lifted when the finger leaves it: it shows as the
 * chosen card with its offers below, and the other cards go into the pocket.
 */
public class CardTouchListener implements View.OnTouchListener {

	private final MyCardsActivity activity;

	public CardTouchListener(MyCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}
		CardTag tag = (CardTag) v.getTag();
		boolean shop = "shop".equals(tag.type);
		activity.cardId = tag.id;
		activity.trueCardLayout.setBackgroundResource(shop ? R.drawable.card_red_bg : R.drawable.card_blue_bg);
		activity.trueCardIcon.setImageResource(shop ? R.drawable.icon_shop : R.drawable.icon_brand);
		activity.trueCardTitle.setText(((TextView) v.findViewById(R.id.text_view_title)).getText());
		activity.trueCardNumber.setText(((TextView) v.findViewById(R.id.card_number_content_id)).getText());
		activity.slideDistance = activity.screenHeight;
		activity.slideOutCards();
		activity.animatePocket();
		activity.trueCardLayout.setVisibility(View.VISIBLE);
		activity.cardInfoLayout.setVisibility(View.VISIBLE);
		activity.resetPage();
		activity.loadData();
		return true;
	}
}
