package com.priribex.activity.market;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.coupon.CouponBizcardsDetailActivity;

/**
 * A coupon picked in the store's coupon list opens the coupon pages of the store at that row.
 */
public class StoreClickListener implements AdapterView.OnItemClickListener {

	private final MarketBranchCouponBizcardsAcitivity activity;

	public StoreClickListener(MarketBranchCouponBizcardsAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle data = new Bundle();
		data.putStringArrayList("couponIds", activity.couponIds);
		data.putInt("position", position);
		data.putString("storeId", activity.storeId);
		CouponBizcardsDetailActivity.start(activity, data);
	}
}
