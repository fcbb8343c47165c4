package com.priribex.popu;

/**
 * Told by CouponViewManyFilter when an item is chosen: its value and the title to show.
 */
public interface RegionSelectListener {
    void onSelected(String value, String title);
}
