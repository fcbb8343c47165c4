package com.priribex.activity;

import static com.priribex.activity.CardsCouponsCreditCardsJobTest.label;
import static com.priribex.activity.CardsCouponsCreditCardsJobTest.pick;
import static com.priribex.activity.CouponChannelJobTest.openList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.priribex.PriribexActivity;
import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.coupon.CouponActivity;
import com.priribex.activity.coupon.CouponSearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * After the start, a category's coupons are listed, then only those of one district; the
 * coupon list narrows to a district of the city, and a row opens its coupon's page.
 */
public class CouponsByCategoryJobTest extends WithBackend {
	@Test
	public void categoryCouponsNarrowToADistrict() {
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		await(() -> shadowOf(start).peekNextStartedActivity() != null);

		IndustryActivity industries = Robolectric.buildActivity(IndustryActivity.class).setup().get();
		ListView list = (ListView) industries.findViewById(R.id.lv_industry);
		shadowOf(list).performItemClick(0);
		Intent food = shadowOf(industries).getNextStartedActivity();
		assertEquals("Food", food.getStringExtra("industry"));
		IndustryCouponActivity coupons = openList(IndustryCouponActivity.class, food);
		assertTrue(String.valueOf(coupons.getAdapter().getItem(0)).contains("Golden Noodle House"));

		Spinner districts = (Spinner) coupons.findViewById(R.id.spinner_district);
		int haidian = 0;
		while (!"Haidian".equals(districts.getItemAtPosition(haidian)))
			haidian++;
		districts.setSelection(haidian);
		await(() -> coupons.getAdapter().getCount() > 0 && String.valueOf(coupons.getAdapter().getItem(0)).contains("Bubble Tea Lab"));
		assertEquals(1, coupons.getAdapter().getCount());
	}

	@Test
	public void couponListNarrowsToACityDistrictAndARowOpensItsPage() {
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		await(() -> shadowOf(start).peekNextStartedActivity() != null);
		CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
		await(() -> coupons.getAdapter().getCount() == 7);
		Object district = field(coupons, "districtFilter");
		assertEquals("Beijing", pick(district, R.id.listView, 2));
		assertEquals("Dongcheng", label(district, R.id.listView2, 0));
		assertEquals("Chaoyang", label(district, R.id.listView2, 1));
		assertEquals("Haidian", pick(district, R.id.listView2, 2));
		await(() -> coupons.getAdapter().getCount() == 2);

		((ListView) coupons.findViewById(R.id.lv_coupon_list)).performItemClick(null, 0, 0);
		assertTrue(nextStarted(coupons).getStringExtra("destUrl").endsWith("cid=4004"));
		CouponSearchResultActivity tea = openList(CouponSearchResultActivity.class, new Intent().putExtra("couponKey", "tea"));
		((ListView) tea.findViewById(R.id.lv_coupon_list)).performItemClick(null, 0, 0);
		assertTrue(nextStarted(tea).getStringExtra("destUrl").endsWith("cid=4004"));
	}
}
