package com.priribex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;

/**
 * 首页商场列表的一行：商场名、关注人数和关注按钮（已关注时不可再点）。
 */
public class MarketItemView extends LinearLayout {

	final TextView nameView;
	private final TextView countView;
	final Button followButton;

	public MarketItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_market, this, true);
		nameView = (TextView) findViewById(R.id.tv_name);
		countView = (TextView) findViewById(R.id.tv_attention_num);
		followButton = (Button) findViewById(R.id.bt_attention);
	}

	public String getFollowCount() {
		return countView.getText().toString();
	}

	public void setFollowCount(String followCount) {
		countView.setText(followCount);
	}

	/** "Y" 已关注，"N" 未关注 */
	public void setFollowState(String followState) {
		boolean followed = "Y".equals(followState);
		followButton.setText(followed ? R.string.attention_followed : R.string.user_attention);
		followButton.setEnabled(!followed);
	}
}
