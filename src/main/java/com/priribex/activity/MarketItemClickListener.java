package com.priribex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.market.MarketChildMallFragmentActivity;
import com.priribex.cmd.MarketEntry;

/**
 * A mall picked in IndexActivity's market list opens that mall.
 */
public class MarketItemClickListener implements AdapterView.OnItemClickListener {

	private final IndexActivity activity;

	public MarketItemClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MarketEntry market = (MarketEntry) parent.getItemAtPosition(position);
		Bundle extras = new Bundle();
		extras.putString("marketChildMallId", market.getId());
		MarketChildMallFragmentActivity.start(activity, extras);
	}
}
