package com.priribex.activity.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A tap on a coupon of CouponBizcardsActivity opens the coupons' details at the tapped one (the
 * detail takes a one-based position).
 */
public class CouponItemClickListener implements AdapterView.OnItemClickListener {

	final CouponBizcardsActivity activity;

	public CouponItemClickListener(CouponBizcardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - ((ListView) parent).getHeaderViewsCount();
		if (index < 0 || activity.couponIds == null || index >= activity.couponIds.size()) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("couponIds", activity.couponIds);
		bundle.putInt("position", index + 1);
		bundle.putString("bizcardId", activity.bizcardId);
		bundle.putString("storeId", activity.storeId);
		CouponBizcardsDetailActivity.start(activity, bundle);
	}
}
