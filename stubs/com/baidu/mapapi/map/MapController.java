// Stand-in for the Baidu map SDK 2.x MapController: moves its MapView's centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;
    private boolean clickable;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void enableClick(boolean clickable) {
        this.clickable = clickable;
    }

    public void setZoom(float zoom) {
        mapView.zoom = zoom;
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
    }

    public void animateTo(GeoPoint point) {
        mapView.center = point;
    }
}
