package com.priribex.activity.coupon;

import android.support.v4.view.ViewPager;

import com.priribex.R;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;

/**
 * CouponBizcardsDetailActivity's pages swiped: collect, praise and SMS act on the coupon now shown,
 * and its picture is loaded (only the first pages load theirs when they are built).
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

	final CouponBizcardsDetailActivity activity;

	public PageChangeListener(CouponBizcardsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
		if (activity.couponIds != null && position < activity.couponIds.size()) {
			activity.currentCouponId = (String) activity.couponIds.get(position);
		}
		if (activity.pageInfos != null && position < activity.pageInfos.size()) {
			PageInfo page = (PageInfo) activity.pageInfos.get(position);
			if (page.resId != null) {
				int width = activity.getResources().getDisplayMetrics().widthPixels;
				ImageUtil.showImage(page.imageView, ImageUrlUtil.getImageUrl(page.resId, width, activity),
						R.drawable.tourist_destination_info_loading, false, activity.getApplicationContext());
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
