/*
 * Opens the member card detail screen for a tapped card row. The row's memberFlag, Y or N, is
 * copied into memberCardType.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.card.MemberCardDetailActivity;

import java.util.Map;

public class CardListView extends MyListView {
	
	public CardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CardListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	

	@Override
	protected void onItemClick(AdapterView parent, View view, int position) {
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>)this.getItemAtPosition(position);
		// The card id is read from the lowercase key cardid and passed on as cardId.
		String cardId = map.get("cardid");
		String memberFlag = map.get("memberFlag");
		Bundle bundle = new Bundle();
		// Any other flag value starts nothing. A missing memberFlag throws, since equals is called
		// on it.
		if (memberFlag.equals("Y")) {
			bundle.putString("cardId", cardId);
			bundle.putString("memberCardType", "Y");
			MemberCardDetailActivity.launch(activity, bundle);
		} else if (memberFlag.equals("N")) {
			bundle.putString("cardId", cardId);
			bundle.putString("memberCardType", "N");
			MemberCardDetailActivity.launch(activity, bundle);
		}
    }
}
