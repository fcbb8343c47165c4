package com.priribex.activity;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

/**
 * The device's position on a map screen.
 */
public class LocationOverlay extends MyLocationOverlay {

    public LocationOverlay(Activity activity, MapView mapView) {
        super(mapView);
    }
}
