package com.priribex.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;

import com.priribex.data.CouponItem;
import com.priribex.db.CouponDatabase;
import com.priribex.util.CoordinateConverter;
import com.priribex.util.CountdownObserver;
import com.priribex.util.ListenerRegistry;
import com.priribex.vo.PreferenceUtil;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stores the screens share: user record, saved coupons, preferences, map offset, listener hub. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void userRecordIsOneRowThatUpdatesKeepAndClearForgets() {
        DatabaseHelper store = new DatabaseHelper(context);
        assertNull(store.getUserInfo());
        store.update(new String[] { "vc2Gid", "intGender" }, new Object[] { "42", 1 });
        store.saveColumns(new String[] { "vc2Nickname" }, new Object[] { "Ann" });
        store.put("vehicleNumber", "_A123");
        store.commit();
        store.close();

        UserInfo user = new DatabaseHelper(context).queryUserInfo();
        assertEquals("42", user.getGid());
        assertEquals(1, user.getGender());
        assertEquals("Ann", user.getNickname());
        assertEquals("_A123", user.getCarNo());

        DatabaseHelper again = new DatabaseHelper(context);
        assertEquals(1, again.rows("MC_Base", null, null).size());
        again.clear();
        assertNull(again.getUserInfo());
        again.close();
    }

    @Test
    public void savedCouponsKeepEveryColumnIncludingDesc() {
        CouponDatabase db = new CouponDatabase(context);
        ContentValues values = new ContentValues();
        values.put("couponId", "c1");
        values.put("couponName", "Tea");
        values.put("desc", "half price");
        db.insert("MC_FavCoupons", null, values);
        List coupons = db.getFavCoupons();
        assertEquals(1, db.getSavedNum());
        db.delete("MC_FavCoupons", "couponId = ?", new String[] { "c1" });
        assertEquals(0, db.getSavedNum());
        db.close();

        CouponItem coupon = (CouponItem) coupons.get(0);
        assertEquals("c1", coupon.getId());
        assertEquals("Tea", coupon.getName());
        assertEquals("half price", coupon.getDesc());
    }

    @Test
    public void preferencesAndMapOffsetShareTheStartUpValues() {
        SharedPrefs.putValue(context, "cityId", "2");
        assertEquals("2", PreferenceUtil.getString(context, "cityId", null));

        assertEquals(116.5f, CoordinateConverter.convertLon(116.5f, context), 0.0001f);
        SharedPrefs.putValue(context, "offsetLon", "0.0065");
        SharedPrefs.putValue(context, "offsetLat", "-0.006");
        assertEquals(116.5065, CoordinateConverter.convertLongitude(116.5, context), 1e-9);
        assertEquals(39.9f - 0.006f, CoordinateConverter.convertLat(39.9f, context), 0.0001f);
    }

    @Test
    public void sendingIsLockedOnlyOnRegisteredScreens() {
        final int[] locked = new int[2];
        CountdownObserver first = new Observer(locked, 0);
        CountdownObserver second = new Observer(locked, 1);
        ListenerRegistry hub = ListenerRegistry.getInstance();
        hub.addListener(first);
        hub.register(second);
        hub.unregister(second);
        hub.disableSending();
        hub.removeListener(first);
        assertEquals(1, locked[0]);
        assertEquals(0, locked[1]);
    }

    private static class Observer implements CountdownObserver {
        final int[] locked;
        final int index;

        Observer(int[] locked, int index) {
            this.locked = locked;
            this.index = index;
        }

        public void enableSending() {
            locked[index]--;
        }

        public void disableSending() {
            locked[index]++;
        }
    }
}
