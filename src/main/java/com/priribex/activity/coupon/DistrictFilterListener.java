package com.priribex.activity.coupon;

import com.priribex.popu.RegionSelectListener;
import com.priribex.vo.CategoryItem;

import java.util.List;

/**
 * A place chosen in CouponActivity's district tab: a radius of the "near by" group searches
 * around the user's location, any other entry (a district, or "0" for all) by district.
 */
public class DistrictFilterListener implements RegionSelectListener {

	/** The district tab's group of radii (CouponActivity.loadDistrictOptions). */
	private static final int RADIUS_GROUP = 1;

	final CouponActivity activity;

	public DistrictFilterListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, String title) {
		if (isRadius(value)) {
			activity.distance = value;
			activity.distId = null;
		} else {
			activity.distance = null;
			activity.distId = value;
		}
		activity.onFilterSelected(activity.districtFilter, title);
	}

	private boolean isRadius(String value) {
		List radii = (List) activity.districtItemMap.get(RADIUS_GROUP);
		for (int i = 0; radii != null && i < radii.size(); i++) {
			if (((CategoryItem) radii.get(i)).getId().equals(value)) {
				return true;
			}
		}
		return false;
	}
}
