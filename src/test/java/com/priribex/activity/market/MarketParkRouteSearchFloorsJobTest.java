package com.priribex.activity.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.marketmap.FloorMapInfo;
import com.priribex.marketmap.FloorMapListener;
import com.priribex.marketmap.StoreInfo;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J23: a mall's card opens its parking and route screens with the mall's data; a shop search
 * in a mall lists only the shops named so; each floor of the indoor map shows that floor's stores.
 */
public class MarketParkRouteSearchFloorsJobTest extends WithBackend {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mallCardShowsParkingRouteAndOpeningTime() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketChildMallFragmentActivity.class)
                .putExtra("marketChildMallId", "2001");
        MarketChildMallFragmentActivity mall = Robolectric.buildActivity(MarketChildMallFragmentActivity.class, intent).setup().get();
        TextView title = (TextView) MarketChildMallFragmentActivity.fragments[0].getView().findViewById(R.id.view_title);
        await(() -> title.getText().length() > 0);
        MarketChildMallFragmentActivity.fragments[0].getView().findViewById(R.id.view_right_layout_icon).performClick();
        Intent cardIntent = shadowOf(mall).getNextStartedActivity();
        MarketBusinessCardActivity card = Robolectric.buildActivity(MarketBusinessCardActivity.class, cardIntent).setup().get();
        assertEquals("10:00-22:00", text(card, R.id.open_time_id));

        MarketParkActivity park = Robolectric.buildActivity(MarketParkActivity.class, clickAndWait(card, R.id.layout_fee_id)).setup().get();
        assertEquals("500 places", text(park, R.id.market_park_content_id));
        MarketPathActivity bus = Robolectric.buildActivity(MarketPathActivity.class, clickAndWait(card, R.id.layout_sub_bus_id)).setup().get();
        assertEquals("1, 52", text(bus, R.id.market_path_content_id));
        assertEquals("Wangfujing", text(bus, R.id.market_point_content_id));
        MarketPathActivity subway = Robolectric.buildActivity(MarketPathActivity.class, clickAndWait(card, R.id.layout_sub_way_id)).setup().get();
        assertEquals("Line 1", text(subway, R.id.market_path_content_id));
    }

    @Test
    public void shopSearchInAMallListsOnlyTheNamedShops() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "mallId", "2001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultMarketOfShopActivity.class)
                .putExtra("marketOfKey", "bubble");
        SearchResultMarketOfShopActivity search = Robolectric.buildActivity(SearchResultMarketOfShopActivity.class, intent).setup().get();
        MyListView list = (MyListView) search.findViewById(R.id.lv_market_child_mall_shopping_list);
        await(() -> list.getItemCount() > 0);
        assertEquals(1, list.getItemCount());
    }

    @Test
    public void eachFloorOfTheIndoorMapShowsItsStores() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketIndoorMapActivity.class)
                .putExtra("marketId", "2001").putExtra("marketName", "Sunrise Plaza").putExtra("floorName", "B1");
        MarketIndoorMapActivity map = Robolectric.buildActivity(MarketIndoorMapActivity.class, intent).setup().get();
        final FloorMapListener shown = map.floorMapListener;
        final List<List> loaded = new ArrayList<>();
        map.floorMapListener = new FloorMapListener() {
            public void onBegin() {
                shown.onBegin();
            }

            public void onComplete(FloorMapInfo info) {
                loaded.add(info.getStoreList());
                shown.onComplete(info);
            }

            public void onException(Exception e) {
                shown.onException(e);
            }
        };
        LinearLayout floors = (LinearLayout) map.findViewById(R.id.layout_floors);
        await(() -> floors.getChildCount() > 0);
        String[][] expected = { { "3001" }, { "3004", "3009" }, { "3008" } };
        for (int f = 0; f < expected.length; f++) {
            floors.getChildAt(f).performClick();
            int floor = f;
            await(() -> loaded.size() > floor);
            List stores = loaded.get(f);
            assertEquals(expected[f].length, stores.size());
            for (int s = 0; s < stores.size(); s++) {
                assertEquals(expected[f][s], ((StoreInfo) stores.get(s)).getId());
            }
        }
    }
}
