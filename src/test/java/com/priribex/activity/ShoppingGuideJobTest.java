package com.priribex.activity;

import static com.priribex.activity.CouponChannelJobTest.openList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.priribex.R;
import com.priribex.WithBackend;
import com.unionpay.upomp.parcel.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J15: the shopping guide lists the city's shops, and a shop's search finds its brands by keyword. */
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
	}
}
