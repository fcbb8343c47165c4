package com.priribex.activity;

import static com.priribex.activity.CouponChannelJobTest.openList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.PriribexActivity;
import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.widget.TitleBar;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The shopping guide lists the city's shops, and a shop's search finds its brands by keyword;
 * its area button narrows the guide to a district.
 */
public class ShoppingGuideJobTest extends WithBackend {
	@Test
	public void guideListsShopsAndAShopSearchFindsItsBrands() {
		SharedPrefs.putValue(RuntimeEnvironment.getApplication(), "cityId", "10");
		ShoppingGuideChannelActivity guide = openList(ShoppingGuideChannelActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShoppingGuideChannelActivity.class));
		assertTrue(String.valueOf(guide.getAdapter().getItem(0)).contains("Sunrise Plaza"));

		Intent shop = new Intent(guide, SearchBizOrShopActivity.class).putExtra("name", "Sunrise Plaza").putExtra("bid", "2001");
		SearchBizOrShopActivity search = Robolectric.buildActivity(SearchBizOrShopActivity.class, shop).setup().get();
		EditText input = (EditText) search.findViewById(R.id.et_search);
		input.setText(" ");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertNull(shadowOf(search).getNextStartedActivity());

		input.setText("noodle");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent found = shadowOf(search).getNextStartedActivity();
		assertEquals("2001", found.getStringExtra("bid"));
		SearchBizByShopResultActivity brands = openList(SearchBizByShopResultActivity.class, found);
		assertEquals(1, brands.getAdapter().getCount());
		assertTrue(String.valueOf(brands.getAdapter().getItem(0)).contains("Golden Noodle House"));

		// Without the backend the search ends on the empty page, not the loading one.
		server.stop();
		ViewFlipper pages = (ViewFlipper) Robolectric.buildActivity(SearchBizByShopResultActivity.class, found).setup().get().findViewById(R.id.vf_listView);
		await(() -> pages.getDisplayedChild() == 2);
	}

	@Test
	public void areaButtonNarrowsTheGuideToADistrict() {
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		await(() -> shadowOf(start).peekNextStartedActivity() != null);
		ShoppingGuideChannelActivity guide = openList(ShoppingGuideChannelActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShoppingGuideChannelActivity.class));
		View area = guide.findViewById(TitleBar.RIGHT_BUTTON_ID);
		assertEquals(View.VISIBLE, area.getVisibility());
		area.performClick();
		ListView districts = (ListView) guide.areaPopup.getContentView().findViewById(R.id.spinner_list_data);
		int chaoyang = 0;
		while (!"Chaoyang".equals(((Map) districts.getItemAtPosition(chaoyang)).get("areaName")))
			chaoyang++;
		await(() -> !guide.loading);
		shadowOf(districts).performItemClick(chaoyang);
		await(() -> guide.getAdapter().getCount() == 1);
		assertTrue(String.valueOf(guide.getAdapter().getItem(0)).contains("Sanlitun Village"));
	}
}
