/*
 * Opens the member card detail screen for a tapped row, passing the card id and a fixed
 * memberCardType of Y.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.R;
import com.priribex.activity.card.MemberCardDetailActivity;

/**
 * 首页 -我 - 会员卡 列表 ListView.
 *
 */
public class UserCardListView extends MyListView {
	
	public UserCardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserCardListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position) {
		
		// The row view itself, not a child, must carry the card id as a String tag under the
		// app_name key.
		String cardId = (String) view.getTag(R.string.app_name);
    	
    	Bundle params = new Bundle();
    	params.putString("cardId", cardId);
    	params.putString("memberCardType", "Y");
    	MemberCardDetailActivity.launch(context, params);
	}
}
