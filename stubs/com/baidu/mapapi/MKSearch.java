// Stand-in for the old Baidu map SDK's MKSearch: a reverse geocode near the FixSetting fix answers, on the main thread, with its address and city.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.FixSetting;

public class MKSearch {
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    /** The one place the stand-in knows: within about a kilometre of the fix (0.01 degree). */
    private static final int NEAR_E6 = 10000;

    /**
     * Returns 0 once the search is under way; the result goes to the listener: error 0 with the
     * address, or error 100 and no result away from the known place.
     */
    public int reverseGeocode(final GeoPoint point) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Math.abs(point.getLatitudeE6() - FixSetting.latitude() * 1e6) > NEAR_E6
                        || Math.abs(point.getLongitudeE6() - FixSetting.longitude() * 1e6) > NEAR_E6) {
                    listener.onGetAddrResult(null, 100);
                    return;
                }
                MKAddrInfo info = new MKAddrInfo();
                info.strAddr = FixSetting.address();
                info.addressComponents = new MKGeocoderAddressComponent();
                info.addressComponents.city = FixSetting.city();
                listener.onGetAddrResult(info, 0);
            }
        });
        return 0;
    }
}
