// Stand-in for the old Baidu map SDK's BMapManager: owns the location manager; reaches no Baidu server.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private final MKLocationManager locationManager = new MKLocationManager();
    MKGeneralListener generalListener;

    public BMapManager(Context context) {
    }

    /** Keeps the listener; the stand-in has no network or key check to report to it. */
    public boolean init(String key, MKGeneralListener listener) {
        generalListener = listener;
        return true;
    }

    public MKLocationManager getLocationManager() {
        return locationManager;
    }

    /** Started, the location manager reports fixes to its listeners. */
    public boolean start() {
        locationManager.setStarted(true);
        return true;
    }

    public boolean stop() {
        locationManager.setStarted(false);
        return true;
    }
}
