package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.brand.BrandStoreHomeActivity;
import com.priribex.activity.coupon.AroundTerminalAndGroupsActivity;
import com.priribex.activity.coupon.CouponBizcardsActivity;
import com.priribex.activity.coupon.CouponBizcardsDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The coupon tab shows the city's ads, its hot coupons and a coupon search; a coupon's action
 * button does what its type says; a store's coupon item lists the store's coupons.
 */
public class CouponChannelJobTest extends WithBackend {
	/** Opens a list screen with the intent and waits for the backend's rows. */
	static <T extends MyListActivity> T openList(Class<T> type, Intent intent) {
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		await(() -> screen.getAdapter().getCount() > 0);
		return screen;
	}

	@Test
	public void couponTabShowsAdsHotCouponsAndSearches() {
		IndexChannelActivity index = openTab(IndexChannelActivity.class);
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

	@Test
	public void eachCouponTypesButtonDoesWhatItSays() {
		logIn();
		CouponBizcardsDetailActivity detail = Robolectric.buildActivity(CouponBizcardsDetailActivity.class, new Intent()
				.putStringArrayListExtra("couponIds", new ArrayList<>(Arrays.asList("4004", "4002", "4003")))).setup().get();
		List pages = (List) field(detail, "pageViews");
		await(() -> pages.size() == 3 && field(detail, "currentCouponId") != null);
		TextView show = (TextView) ((View) pages.get(0)).findViewById(R.id.next_text_id);
		assertEquals(View.VISIBLE, show.getVisibility());
		show.performClick();
		await(() -> detail.getString(R.string.coupon_collect_already_tip).equals(show.getText().toString()));
		View sms = ((View) pages.get(1)).findViewById(R.id.next_text_id);
		assertEquals(View.VISIBLE, sms.getVisibility());
		sms.performClick();
		await(() -> detail.getString(R.string.send_sms_toast_success_text).equals(toastText()));
		View print = ((View) pages.get(2)).findViewById(R.id.next_text_id);
		assertEquals(View.VISIBLE, print.getVisibility());
		print.performClick();
		assertEquals(AroundTerminalAndGroupsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aStoresCouponItemListsItsCoupons() {
		BrandStoreHomeActivity home = Robolectric.buildActivity(BrandStoreHomeActivity.class,
				new Intent().putExtra("shopId", "3001")).setup().get();
		List items = (List) field(home, "pendingItems");
		ViewGroup blocks = (ViewGroup) home.findViewById(R.id.lv_brand_store_home_list);
		await(() -> !items.isEmpty() && blocks.getChildCount() > items.size());
		int q = 0;
		while (!"Q".equals(blocks.getChildAt(q).getTag(R.string.title_home)))
			q++;
		blocks.getChildAt(q).performClick();
		assertEquals(2, openList(CouponBizcardsActivity.class, shadowOf(home).getNextStartedActivity()).getAdapter().getCount());
	}
}
