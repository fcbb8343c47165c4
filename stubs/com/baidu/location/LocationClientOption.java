// Stand-in for the Baidu location SDK's LocationClientOption: keeps the options it is given.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType = "gcj02";

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** The fix from settings is already in Baidu's "bd09ll" system. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
