/*
 * Supplies FlashCouponActivity with coupons stored in the local CouponDatabase. loadItems reads
 * every coupon and closes the database, then turns each coupon into a map of its fields in reverse
 * of the stored order.
 */
package com.priribex.activity;

import com.priribex.db.CouponDatabase;
import com.priribex.data.CouponItem;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class FlashCollectionCouponActivity extends FlashCouponActivity {

    private ArrayList buildCouponMaps(List coupons) {
        ArrayList couponMaps = new ArrayList();
        // Walks from the end, so [c1, c2, c3] comes out as [c3, c2, c1].
        int i = coupons.size() - 1;

        while (i >= 0) {
            CouponItem item = (CouponItem) coupons.get(i);
            String couponName = item.getName();
            // When a coupon has a serial number, it is put in front of the name with a separator
            // character.
            if (item.getSn() != null)
                couponName = item.getSn() + "\uFF1A" + couponName;
            WeakHashMap map = new WeakHashMap();
            map.put("couponId", item.getId());
            map.put("sn", item.getSn());
            map.put("couponName", couponName);
            map.put("expireDate", item.getExpireDate());
            map.put("couponDetail", item.getDetail());
            map.put("resid", item.getResId());
            map.put("desc", item.getDesc());
            couponMaps.add(map);
            i--;
        }
        return couponMaps;
    }

    private List loadCoupons() {
        CouponDatabase database = new CouponDatabase(this.getApplicationContext());
        List coupons = database.getCoupons();
        // The database is closed as soon as the list has been read.
        database.close();
        return coupons;
    }

    @Override
    protected ArrayList loadItems() {
        return buildCouponMaps(loadCoupons());
    }
}
