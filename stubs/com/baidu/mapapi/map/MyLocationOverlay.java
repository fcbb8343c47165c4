// Stand-in for the Baidu map SDK 2.x MyLocationOverlay: keeps the LocationData it shows (nothing is drawn).
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
    private LocationData data;
    private boolean compass;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public void enableCompass() {
        compass = true;
    }
}
