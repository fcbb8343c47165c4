package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.priribex.R;
import com.priribex.WithBackend;
import com.unionpay.upomp.parcel.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J02: the coupon tab shows the city's ads, its hot coupons and a coupon search. */
public class CouponChannelJobTest extends WithBackend {
	/** Opens a list screen with the intent and waits for the backend's rows. */
	static <T extends MyListActivity> T openList(Class<T> type, Intent intent) {
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		await(() -> screen.getAdapter().getCount() > 0);
		return screen;
	}

	@Test
	public void couponTabShowsAdsHotCouponsAndSearches() {
		SharedPrefs.putValue(RuntimeEnvironment.getApplication(), "cityId", "1");
		SharedPrefs.putValue(RuntimeEnvironment.getApplication(), "cityName", "Beijing");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = (TabHost) main.findViewById(R.id.tabhost);
		Intent tab = shadowOf(shadowOf(tabs).getSpecByTag(MainActivity.tabClasses[0])).getContentAsIntent();
		ActivityController<IndexChannelActivity> channel = Robolectric.buildActivity(IndexChannelActivity.class, tab);
		shadowOf(channel.get()).setParent(main);
		IndexChannelActivity index = channel.setup().get();
		View gallery = index.findViewById(R.id.gallery);
		await(() -> gallery.getVisibility() == View.VISIBLE);

		index.findViewById(R.id.iv_index_hot).performClick();
		Intent hot = shadowOf(index).getNextStartedActivity();
		assertEquals(HotCouponActivity.class.getName(), hot.getComponent().getClassName());
		assertTrue(openList(HotCouponActivity.class, hot).getAdapter().getCount() > 0);

		index.findViewById(R.id.iv_index_search).performClick();
		Intent industries = shadowOf(index).getNextStartedActivity();
		IndustryActivity search = Robolectric.buildActivity(IndustryActivity.class, industries).setup().get();
		EditText input = (EditText) search.findViewById(R.id.et_search);
		input.setText("  ");
		search.findViewById(R.id.iv_search).performClick();
		assertEquals(search.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());

		input.setText("noodle");
		search.findViewById(R.id.iv_search).performClick();
		SearchCouponActivity found = openList(SearchCouponActivity.class, shadowOf(search).getNextStartedActivity());
		assertTrue(String.valueOf(found.getAdapter().getItem(0)).contains("Golden Noodle House"));
	}
}
