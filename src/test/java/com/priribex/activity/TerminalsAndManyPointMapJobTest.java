package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.brand.BranchShopActivity;
import com.priribex.util.CoordinateConverter;
import com.priribex.vo.PointPosition;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A district's terminals and terminal groups list their names and addresses; the branch
 * shops' map shows one marker per shop, centred on the first; nearby terminals with no location
 * fix answer an empty list.
 */
public class TerminalsAndManyPointMapJobTest extends WithBackend {
    private static ListAdapter waitForRows(Activity activity, int listId) throws InterruptedException {
        ListView list = (ListView) activity.findViewById(listId);
        await(() -> list.getAdapter().getCount() > 0);
        return list.getAdapter();
    }

    private static String rowText(ListAdapter adapter, int position, int id) {
        View row = adapter.getView(position, null, null);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void districtTerminalsAndGroupsShowNamesAndAddresses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstateTerminalActivity.class)
                .putExtra("districtId", "101").putExtra("districtName", "Dongcheng");
        EstateTerminalActivity terminals = Robolectric.buildActivity(EstateTerminalActivity.class, intent).setup().get();
        ListAdapter rows = waitForRows(terminals, R.id.lv_estate_terminal);
        assertEquals(1, rows.getCount());
        assertEquals("Wangfujing terminals", rowText(rows, 0, R.id.tv_title_name));

        intent.setClass(RuntimeEnvironment.getApplication(), EstateGroupTerminalActivity.class);
        EstateGroupTerminalActivity groups = Robolectric.buildActivity(EstateGroupTerminalActivity.class, intent).setup().get();
        rows = waitForRows(groups, R.id.lv_estate_terminal);
        assertEquals(1, rows.getCount());
        assertEquals("Wangfujing terminals", rowText(rows, 0, R.id.tv_title_name));
        assertEquals("B1, 1 Wangfujing Street", rowText(rows, 0, R.id.tv_title_address));
    }

    @Test
    public void branchShopMapHasOneMarkerPerShopCentredOnTheFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BranchShopActivity.class)
                .putExtra("branchShopCid", "1001").putExtra("mapTitle", "Golden Noodle House");
        BranchShopActivity branches = Robolectric.buildActivity(BranchShopActivity.class, intent).setup().get();
        idleUntil(() -> false, 3000);
        branches.findViewById(R.id.view_right_layout_icon).performClick();
        Intent mapIntent = shadowOf(branches).getNextStartedActivity();
        ArrayList points = mapIntent.getParcelableArrayListExtra("mapItems");
        assertTrue(points.size() > 1);

        BaiduMapManyPointActivity map = Robolectric.buildActivity(BaiduMapManyPointActivity.class, mapIntent).setup().get();
        assertEquals(points.size(), ((ItemizedOverlay) map.mapView.getOverlays().get(0)).size());
        PointPosition first = (PointPosition) points.get(0);
        double lat = CoordinateConverter.convertLatitude(Double.parseDouble(first.getLatitude()), map);
        GeoPoint centre = map.mapView.getMapCenter();
        assertEquals((int) (lat * 1e6), centre.getLatitudeE6());
    }

    @Test
    public void nearbyTerminalsWithNoFixShowAnEmptyList() throws Exception {
        AroundTerminalActivity around = Robolectric.buildActivity(AroundTerminalActivity.class).setup().get();
        ListView list = (ListView) around.findViewById(R.id.lv_round_terminal);
        idleUntil(() -> false, 3000);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, ((android.widget.ViewFlipper) around.findViewById(R.id.vf_place_likely)).getDisplayedChild());
    }
}
