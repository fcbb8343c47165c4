package com.priribex.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.SortActivity;
import com.priribex.activity.brand.BrandStoreHomeActivity;
import com.priribex.marketmap.MapMarker;
import com.priribex.marketmap.MarketMapView;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A nearby mall opens its page; a mall's card opens its parking and route screens with the
 * mall's data; a shop search in a mall lists only the shops named so; each floor of the indoor map
 * shows that floor's stores, and a tap on one shows that store.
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
    public void aNearbyMallOpensItsPage() throws Exception {
        SortActivity sort = Robolectric.buildActivity(SortActivity.class).setup().get();
        MarketAroundActivity around = Robolectric.buildActivity(MarketAroundActivity.class, clickAndWait(sort, R.id.view_text_4)).setup().get();
        ListView list = (ListView) around.findViewById(R.id.lv_around_market_list);
        await(() -> list.getCount() > 1);
        int row = 0;
        while (!"Sanlitun Village".equals(((Map) list.getItemAtPosition(row)).get("name")))
            row++;
        shadowOf(list).performItemClick(row);
        BrandStoreHomeActivity home = Robolectric.buildActivity(BrandStoreHomeActivity.class, nextStarted(around)).setup().get();
        await(() -> shown(home).contains("Sanlitun Village"));
        assertTrue(shown(home).contains("10:00-23:00\n") && shown(home).contains("010-65000002\n") && shown(home).contains("113\n"));
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, home.getString(R.string.brand_shop_traffic_type), View.FIND_VIEWS_WITH_TEXT);
        View traffic = (View) found.get(0).getParent();
        traffic.findViewById(R.id.layout_phone_id).performClick();
        assertEquals("113", dialogText());
        traffic.findViewById(R.id.layout_address_id).performClick();
        assertEquals("Line 10", dialogText());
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
    public void eachFloorOfTheIndoorMapShowsItsStoresAndATapOnOneShowsIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketIndoorMapActivity.class)
                .putExtra("marketId", "2001").putExtra("marketName", "Sunrise Plaza").putExtra("floorName", "B1");
        MarketIndoorMapActivity map = Robolectric.buildActivity(MarketIndoorMapActivity.class, intent).setup().get();
        LinearLayout floors = (LinearLayout) map.findViewById(R.id.layout_floors);
        await(() -> floors.getChildCount() > 0);
        String[] expected = { "[3001]", "[3004, 3009]", "[3008]" };
        for (int f = 0; f < expected.length; f++) {
            floors.getChildAt(f).performClick();
            String ids = expected[f];
            await(() -> ids.equals(String.valueOf(markerIds(map.indoorMap))));
        }
        MapMarker cinema = (MapMarker) ((List) field(map.indoorMap, "storeMarkers")).get(0);
        tap(map.indoorMap, cinema.getCenter(), 0);
        tap(map.indoorMap, cinema.getCenter(), -1); // its popup, just above it
        assertEquals("Star Cinema Wangfujing", nextStarted(map).getStringExtra("marketOfKey"));
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.project_one_dialog_text_id)).getText().toString();
    }

    private static List<String> markerIds(MarketMapView view) {
        List markers = (List) field(view, "storeMarkers");
        List<String> ids = new ArrayList<>();
        for (int i = 0; markers != null && i < markers.size(); i++) {
            ids.add(((MapMarker) markers.get(i)).getId());
        }
        return ids;
    }

    /** A tap on the map view at a point of the map, dy pixels lower. */
    private static void tap(MarketMapView view, PointF point, float dy) {
        float scale = (Float) field(view, "scale");
        RectF range = (RectF) field(view, "showRange");
        float x = point.x * scale - range.left, y = point.y * scale - range.top + dy;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
