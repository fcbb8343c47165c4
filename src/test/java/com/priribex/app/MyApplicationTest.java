package com.priribex.app;

import static com.priribex.WithBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unionpay.upomp.parcel.SharedPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as MyApplication and locates the device: the fix and its address land in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @After
    public void clearSettings() {
        System.clearProperty("priribex.lat");
        System.clearProperty("priribex.lon");
        System.clearProperty("priribex.city");
        System.clearProperty("priribex.address");
    }

    @Test
    public void startLocatesTheDevice() throws InterruptedException {
        System.setProperty("priribex.lat", "31.2304");
        System.setProperty("priribex.lon", "121.4737");
        System.setProperty("priribex.city", "Shanghai");
        System.setProperty("priribex.address", "Huangpu District, Shanghai");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

        // The start-up task posts its first step from its own thread.
        await(() -> app.helper.isGeocodeSucceeded());
        assertTrue(app.helper.isGeocodeSucceeded());
        assertEquals("Shanghai", SharedPrefs.getValue(app, "currentGpsCityName", ""));
        assertEquals("Huangpu District, Shanghai", SharedPrefs.getValue(app, "locationInfo", ""));
        assertEquals(31.2304f, SharedPrefs.getValue(app, "lat", 0f), 1e-4f);
        assertEquals(121.4737f, SharedPrefs.getValue(app, "lon", 0f), 1e-4f);
    }
}
