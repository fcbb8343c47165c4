package com.priribex.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The indoor map of a mall lists the mall's floors, picks the asked one and loads its map. */
@RunWith(RobolectricTestRunner.class)
public class MarketIndoorMapActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        System.setProperty("priribex.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("priribex.server");
        server.stop();
    }

    private static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 500 && view.getVisibility() != visibility; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheFloorsAndLoadsTheChosenFloorsMap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketIndoorMapActivity.class)
                .putExtra("marketId", "2001").putExtra("marketName", "Sunrise Plaza").putExtra("floorName", "1F");
        MarketIndoorMapActivity activity = Robolectric.buildActivity(MarketIndoorMapActivity.class, intent).setup().get();
        LinearLayout floors = (LinearLayout) activity.findViewById(R.id.layout_floors);
        for (int i = 0; i < 500 && floors.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(3, floors.getChildCount());
        assertEquals("B1", ((TextView) floors.getChildAt(0)).getText().toString());
        assertTrue(floors.getChildAt(1).isSelected());
        assertEquals("1F", activity.floorId);
        // The floor's stores answered: the loading note gives way to the map.
        waitFor(activity.findViewById(R.id.view_floor_info), View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.view_floor_info).getVisibility());
    }
}
