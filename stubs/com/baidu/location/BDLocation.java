// Stand-in for the Baidu location SDK's BDLocation: one fix, from FixSetting.
package com.baidu.location;

public class BDLocation {
    private final double latitude = FixSetting.latitude();
    private final double longitude = FixSetting.longitude();
    private final String addrStr = FixSetting.address();

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres; a fix from settings is exact. */
    public float getRadius() {
        return 0f;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
