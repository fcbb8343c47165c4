package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.PriribexActivity;
import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.brand.AroundBranchShopActivity;
import com.priribex.activity.brand.BranchShopActivity;
import com.priribex.activity.brand.BrandActivity;
import com.priribex.activity.brand.BrandAroundActivity;
import com.priribex.activity.brand.BrandHomeActivity;
import com.priribex.activity.brand.BrandStoreHomeActivity;
import com.priribex.adapter.BrandExpandableAdapter;
import com.priribex.widget.MyListView;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The brand list by category and letter, a bizcard's branch shops by district, nearby branch
 * shops of a brand, and a store's home.
 */
public class BrandsJobTest extends WithBackend {
	/** The texts of the views with the id under the root, in layout order. */
	private static List<String> texts(View root, int id) {
		List<String> texts = new ArrayList<>();
		if (root.getId() == id && root instanceof TextView) {
			texts.add(((TextView) root).getText().toString());
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
		}
		return texts;
	}

	@Test
	public void brandsByCategoryAndLetterOpenTheirHome() throws Exception {
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		await(() -> shadowOf(start).peekNextStartedActivity() != null);
		BrandActivity brands = Robolectric.buildActivity(BrandActivity.class).setup().get();
		List letters = (List) field(brands, "letters");
		await(() -> !letters.isEmpty());
		String trends = brands.getString(R.string.brand_trends);
		// The code moves a first letter other than "A" to the end.
		assertEquals(Arrays.asList(trends, "P", "U", "B"), letters);

		((View) field(brands, "foodSortLayout")).performClick();
		assertEquals(Arrays.asList(trends, "G", "B"), letters);
		Map byLetter = (Map) field(brands, "brandsByLetter");
		assertEquals(1, ((List) byLetter.get(trends)).size());
		BrandExpandableAdapter adapter = (BrandExpandableAdapter) field(brands, "brandAdapter");
		View goldenNoodle = adapter.getChildView(1, 0, true, null, null);
		assertEquals("Golden Noodle House", texts(goldenNoodle, R.id.tv_name).get(0));
		goldenNoodle.performClick();
		Intent home = shadowOf(brands).getNextStartedActivity();
		assertEquals(BrandHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("1001", home.getStringExtra("marketChildBrandId"));

		// The next brand screen's filter offers the sub-categories that the first one stored.
		// and choosing one narrows the brand offers to it.
		BrandActivity again = Robolectric.buildActivity(BrandActivity.class).setup().get();
		MyListView offers = (MyListView) field(again, "brandChildBizcardList");
		await(() -> offers.getDataCount() > 0);
		int all = offers.getDataCount();
		Object filter = field(again, "filterView");
		assertEquals("Food", CardsCouponsCreditCardsJobTest.pick(filter, R.id.listView, 1));
		assertEquals("Tea and snacks", CardsCouponsCreditCardsJobTest.pick(filter, R.id.listView2, 2));
		assertEquals("13", field(again, "categoryId"));
		await(() -> offers.getDataCount() != all);
		assertEquals(1, offers.getDataCount());
	}

	@Test
	public void branchShopsByDistrictAndNearbyBranchShopsOfABrand() throws Exception {
		BranchShopActivity branches = Robolectric.buildActivity(BranchShopActivity.class,
				new Intent().putExtra("branchShopCid", "1001")).setup().get();
		View container = branches.findViewById(R.id.branch_shop_layout);
		await(() -> !texts(container, R.id.tv_hot_cinema_distname).isEmpty() && !((List) field(branches, "shopList")).isEmpty());
		// Each shop once, with one map point: the two of the chosen city, then the other areas' one.
		assertEquals(Arrays.asList("Golden Noodle House Wangfujing", "Golden Noodle House Guomao", "Golden Noodle House Nanjing Road"),
				texts(container, R.id.tv_branch_shop_title_id));
		assertEquals(Arrays.asList("Huangpu"), texts(container, R.id.tv_hot_cinema_distname));
		assertEquals(3, ((List) field(branches, "mapPoints")).size());

		SharedPrefs.putValue(branches, "lat", 39.915F);
		SharedPrefs.putValue(branches, "lon", 116.404F);
		BrandAroundActivity around = Robolectric.buildActivity(BrandAroundActivity.class,
				new Intent().putExtra("BrandAroundType", "FOOD")).setup().get();
		ListView list = (ListView) around.findViewById(R.id.lv_brand_around_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		int row = 0;
		while (!(list.getItemAtPosition(row) instanceof Map) || !"Bubble Tea Lab Wangfujing".equals(((Map) list.getItemAtPosition(row)).get("name")))
			row++;
		list.performItemClick(null, row, 0);
		Intent nearby = shadowOf(around).getNextStartedActivity();
		assertEquals(AroundBranchShopActivity.class.getName(), nearby.getComponent().getClassName());
		assertEquals("1003", nearby.getStringExtra("branchShopCid"));

		AroundBranchShopActivity shops = Robolectric.buildActivity(AroundBranchShopActivity.class, nearby).setup().get();
		List shopList = (List) field(shops, "shopList");
		await(() -> !shopList.isEmpty());
		assertEquals(2, shopList.size());
		assertEquals("Bubble Tea Lab Wangfujing", ((Map) shopList.get(0)).get("name"));
		assertEquals("Bubble Tea Lab Wudaokou", ((Map) shopList.get(1)).get("name"));
	}

	@Test
	public void storeHomeShowsEachBlockOnce() throws Exception {
		BrandStoreHomeActivity home = Robolectric.buildActivity(BrandStoreHomeActivity.class,
				new Intent().putExtra("shopId", "3001")).setup().get();
		List items = (List) field(home, "pendingItems");
		ViewGroup blocks = (ViewGroup) home.findViewById(R.id.lv_brand_store_home_list);
		await(() -> !items.isEmpty() && blocks.getChildCount() > items.size());
		// The items, then open time, contact, traffic, intro and official contact.
		assertEquals(items.size() + 5, blocks.getChildCount());
		assertTrue(items.size() > 1);
	}

	@Test
	public void aBrandHomeAndOffersThatCannotBeReachedStopLoading() {
		server.stop();
		server = null;
		BrandHomeActivity home = Robolectric.buildActivity(BrandHomeActivity.class,
				new Intent().putExtra("marketChildBrandId", "1001")).setup().get();
		ViewFlipper page = (ViewFlipper) home.findViewById(R.id.vf_brand_store_home_listView);
		// The loading view is child 0; the brand's page is child 1.
		await(() -> page.getDisplayedChild() == 1);
		// The brand channel opens on its brands page; its offers list shows the error all the same.
		BrandActivity brands = Robolectric.buildActivity(BrandActivity.class).setup().get();
		TextView offersError = (TextView) brands.findViewById(R.id.bizcard_text_no_data);
		await(() -> brands.getString(R.string.net_work_error).equals(offersError.getText().toString()));
	}
}
