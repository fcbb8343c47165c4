/*
 * A list of coupons with two click behaviours chosen by selectionMode. In selection mode, a tap
 * toggles the coupon id in selectedCoupons and shows or hides the row's flag image. Otherwise, a
 * tap opens the coupon's detail page in WebViewActivity.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.activity.WebViewActivity;
import com.unionpay.upomp.parcel.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponListView extends MyListView {

	/** 被选中的优惠券 */
	private List selectedCoupons = new ArrayList();

	/** 是否为“选择”模式 true-单击选中或取消 false-单击打开优惠券介绍页 */
	private boolean selectionMode;

	public CouponListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CouponListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 返回被选中的优惠券
	 */
	public List getSelectedCoupons() {
		// Returns the live list, not a copy, so later taps change what the caller holds.
		return selectedCoupons;
	}
	
	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position) {
		Map<String, Object> item = (Map<String, Object>) getItemAtPosition(position);
		String couponId = (String) item.get("couponId");

		if (selectionMode) {
			// The row layout must contain R.id.iv_flag.
			ImageView flag = (ImageView) view.findViewById(R.id.iv_flag);
			// Ids are compared with equals, so a second tap on the same coupon removes it: tapping
			// A adds it and shows the flag, and tapping A again removes it and hides the flag.
			if (selectedCoupons.contains(couponId)) {
				selectedCoupons.remove(couponId);
				// INVISIBLE keeps the flag's space in the row, so the layout does not shift when
				// it toggles.
				flag.setVisibility(View.INVISIBLE);
			} else {
				selectedCoupons.add(couponId);
				flag.setVisibility(View.VISIBLE);
			}
		} else {
			// A single cid parameter carries the row's couponId.
			String url = UrlUtils.buildUrl("http://3g.couponsite.example/mobile/coupon/couponDetail.jsp",
				-1, new String[] {
						"cid"
				}, new String[] {
					couponId
			});
			Bundle args = new Bundle();
			args.putString("destUrl", url);
			WebViewActivity.start(activity, args);
		}
	}

	/**
	 * Switching modes does not clear selectedCoupons, so earlier selections persist.
	 */
	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
	}
}
