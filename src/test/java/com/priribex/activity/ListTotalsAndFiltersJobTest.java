package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.priribex.PriribexActivity;
import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.brand.BrandAroundActivity;
import com.priribex.activity.brand.BrandBizCardSearchResultActivity;
import com.priribex.activity.coupon.AroundTerminalAndGroupsActivity;
import com.priribex.activity.market.MarketActivitiesActivity;
import com.priribex.activity.market.MarketActivity;
import com.priribex.activity.market.MarketChildMallFragmentActivity;
import com.priribex.fragment.FloorFilterListener;
import com.priribex.fragment.GuideShoppingFragment;
import com.priribex.fragment.ShoppingFragment;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyListView;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.net.ServerSocket;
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
 * replaces the rows with the chosen ones, a list scrolled to its end shows the next page, and a
 * retry after a network error shows its text and asks for the same page again.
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
	public void aRetryAfterANetworkErrorListsTheFirstPage() throws Exception {
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		await(() -> shadowOf(start).peekNextStartedActivity() != null);
		PreferenceUtil.putString(start, "cityId", "10");
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("priribex.server", "http://127.0.0.1:" + closed.getLocalPort());
		MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
		TextView error = (TextView) market.findViewById(R.id.mall_text_no_data);
		await(() -> market.getString(R.string.net_work_error).equals(error.getText().toString()));
		assertTrue(error.isShown());
		TextView marketActivitiesError = (TextView) market.findViewById(R.id.activities_text_no_data);
		await(() -> market.getString(R.string.net_work_error).equals(marketActivitiesError.getText().toString()));
		MarketActivitiesActivity activities = Robolectric.buildActivity(MarketActivitiesActivity.class).setup().get();
		TextView activitiesError = (TextView) activities.findViewById(R.id.activities_text_no_data);
		await(() -> activities.getString(R.string.net_work_error).equals(activitiesError.getText().toString()));
		assertTrue(activitiesError.isShown());
		System.setProperty("priribex.server", server.url());
		error.performClick();
		MyListView malls = (MyListView) market.findViewById(R.id.lv_market_child_mall_list);
		await(() -> malls.getDataCount() > 0);
		marketActivitiesError.performClick();
		MyListView marketActivities = (MyListView) market.findViewById(R.id.lv_market_child_activities_list);
		await(() -> marketActivities.getDataCount() > 0);
		activitiesError.performClick();
		MyListView rows = (MyListView) activities.findViewById(R.id.lv_market_child_activities_list);
		await(() -> rows.isShown() && rows.getDataCount() > 0);
	}

	/** Drags the list up until its last row shows and lets it come to rest there. */
	private static void scrollToEnd(ListView list) {
		for (int drag = 0; drag < 20 && list.getLastVisiblePosition() < list.getCount() - 1; drag++) {
			long t = SystemClock.uptimeMillis() + drag * 3000;
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
			for (int y = 380; y >= 20; y -= 20) {
				list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
			}
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 20, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void brandSearchAndNearbyShoppingShowTheNextPageWhenScrolledToTheEnd() throws Exception {
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		await(() -> shadowOf(start).peekNextStartedActivity() != null);
		// Tianhe, Guangzhou: more brands and shops than a page holds.
		PreferenceUtil.putString(start, "cityId", "3");
		SharedPrefs.putValue(start, "lat", 23.1322F);
		SharedPrefs.putValue(start, "lon", 113.325F);
		MyListActivity[] lists = {open(BrandBizCardSearchResultActivity.class, "brandBizKey", "Uptown"),
				open(BrandAroundActivity.class, "BrandAroundType", "SHOPPING")};
		int[][] pages = {{21, 22}, {20, 23}};
		for (int i = 0; i < lists.length; i++) {
			MyListView list = lists[i].getMyListView();
			int first = pages[i][0];
			await(() -> list.getDataCount() == first);
			scrollToEnd(list);
			int all = pages[i][1];
			await(() -> list.getDataCount() == all);
		}
		// 周边购物: the shops of the Shopping category only.
		assertTrue(column(lists[1].getMyListView(), "name").contains("Urban Threads Tianhe"));
	}

	@Test
	public void theShoppingTabsFirstTagListsItsOwnStores() throws Exception {
		open(MarketChildMallFragmentActivity.class, "marketChildMallId", "2002");
		ShoppingFragment shopping = (ShoppingFragment) MarketChildMallFragmentActivity.fragments[2];
		MyListView stores = (MyListView) shopping.getView().findViewById(R.id.lv_market_child_mall_shopping_list);
		// The first tag is Fashion (W): of the mall's two stores, the one with that tag.
		await(() -> column(stores, "tag").equals(Collections.singleton("W")));
		assertEquals(Collections.singleton("Urban Threads Sanlitun"), column(stores, "storeName"));
	}
}
