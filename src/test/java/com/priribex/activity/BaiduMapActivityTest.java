package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.priribex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map screen for one place: centred on it, its marker's title in the balloon, and the locate button. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapActivityTest {

    private BaiduMapActivity open() {
        Bundle extras = new Bundle();
        extras.putString("mapTitle", "Shop");
        extras.putString("mapAddress", "南京东路100号");
        extras.putDouble("lat", 31.2354);
        extras.putDouble("lon", 121.4846);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class).putExtras(extras);
        return Robolectric.buildActivity(BaiduMapActivity.class, intent).setup().get();
    }

    private static MarkerOverlay marker(BaiduMapActivity activity) {
        for (Overlay o : activity.mapView.getOverlays()) {
            if (o instanceof MarkerOverlay) {
                return (MarkerOverlay) o;
            }
        }
        throw new AssertionError("no marker overlay");
    }

    @Test
    public void tappedMarkerShowsItsTitleInTheBalloon() {
        BaiduMapActivity activity = open();
        assertEquals("Shop", ((TextView) activity.findViewById(R.id.view_title)).getText().toString());
        MarkerOverlay marker = marker(activity);
        OverlayItem item = marker.getItem(0);
        assertEquals(item.getPoint().getLatitudeE6(), activity.mapView.getMapCenter().getLatitudeE6());
        assertEquals(17f, activity.mapView.getZoomLevel(), 0f);

        assertTrue(marker.onTap(0));
        assertEquals("南京东路100号", activity.mapPopupText.getText().toString());
        assertTrue(activity.mapView.getOverlays().contains(activity.mapPopup));

        activity.mapPopupInfo.performClick();
        assertFalse(activity.mapView.getOverlays().contains(activity.mapPopup));
    }

    @Test
    public void locateButtonMovesTheMapToTheDevice() {
        System.setProperty("priribex.address", "人民广场");
        try {
            BaiduMapActivity activity = open();
            activity.button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            GeoPoint centre = activity.mapView.getMapCenter();
            assertEquals((int) (activity.locationData.latitude * 1e6), centre.getLatitudeE6());
            assertEquals("人民广场", activity.locationPopupText.getText().toString());
        } finally {
            System.clearProperty("priribex.address");
        }
    }
}
