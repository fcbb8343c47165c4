package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.priribex.PriribexActivity;
import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.brand.BrandAroundActivity;
import com.priribex.activity.brand.BrandBizCardSearchResultActivity;
import com.priribex.activity.coupon.AroundTerminalAndGroupsActivity;
import com.priribex.activity.market.MarketActivity;
import com.priribex.activity.market.MarketChildMallFragmentActivity;
import com.priribex.fragment.FloorFilterListener;
import com.priribex.fragment.GuideShoppingFragment;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyListView;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The list rules the screens rest on: a total taken from the answer lets the rows in, a filter
 * replaces the rows with the chosen ones, and load-more asks the next page.
 */
public class ListTotalsAndFiltersJobTest extends WithBackend {
	private static Set<Object> column(MyListView list, String key) {
		Set<Object> values = new HashSet<>();
		for (int i = 0; i < list.getDataCount(); i++) {
			values.add(((Map) list.getAdapter().getItem(i)).get(key));
		}
		return values;
	}

	private static <T extends Activity> T open(Class<T> type, String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void nearbyTerminalsTakeTheirTotalFromTheAnswer() throws Exception {
		SharedPrefs.putValue(RuntimeEnvironment.getApplication(), "lat", 39.915F);
		SharedPrefs.putValue(RuntimeEnvironment.getApplication(), "lon", 116.404F);
		Activity around = Robolectric.buildActivity(AroundTerminalAndGroupsActivity.class).setup().get();
		MyListView list = (MyListView) around.findViewById(R.id.lv_around_terminal_groups_list);
		await(() -> list.getDataCount() > 0);
		assertEquals(new HashSet<Object>(Arrays.asList("T", "G")), column(list, "type"));
	}

	@Test
	public void regionAndFloorFiltersReplaceTheRows() throws Exception {
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		await(() -> shadowOf(start).peekNextStartedActivity() != null);
		PreferenceUtil.putString(start, "cityId", "10");

		MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
		MyListView malls = (MyListView) market.findViewById(R.id.lv_market_child_mall_list);
		await(() -> malls.getDataCount() == 2);
		market.findViewById(R.id.category_text_id).performClick();
		ListView regions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.listView);
		assertEquals("Chaoyang", regions.getAdapter().getItem(2));
		regions.getAdapter().getView(2, null, regions).performClick();
		await(() -> malls.getDataCount() == 1);
		assertEquals(Collections.singleton("Sanlitun Village"), column(malls, "name"));

		open(MarketChildMallFragmentActivity.class, "marketChildMallId", "2001");
		GuideShoppingFragment guide = (GuideShoppingFragment) MarketChildMallFragmentActivity.fragments[1];
		MyListView stores = (MyListView) guide.getView().findViewById(R.id.lv_market_child_mall_shopping_list);
		await(() -> stores.getDataCount() == 4);
		new FloorFilterListener(guide).onSelected("2", "2F");
		await(() -> stores.getDataCount() == 2);
		assertEquals(Collections.singleton("2"), column(stores, "floor_id"));
	}

	@Test
	public void brandListsLoadTheNextPageOnLoadMore() throws Exception {
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		await(() -> shadowOf(start).peekNextStartedActivity() != null);
		MyListActivity[] lists = {open(BrandBizCardSearchResultActivity.class, "brandBizKey", "a"),
				open(BrandAroundActivity.class, "BrandAroundType", "SHOPPING")};
		for (MyListActivity list : lists) {
			await(() -> list.getMyListView().getDataCount() > 0);
			int rows = list.getMyListView().getDataCount();
			list.loadMore();
			assertEquals(2, list.getCurrentPage());
			await(() -> !MyListActivity.isLoading(list));
			assertEquals(rows, list.getMyListView().getDataCount());
		}
	}
}
