// Stand-in for the old Baidu map SDK's MapController: moves its MapView's centre and zoom.
package com.baidu.mapapi;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void animateTo(GeoPoint point) {
        mapView.center = point;
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
    }

    public int setZoom(int zoom) {
        mapView.zoom = zoom;
        return zoom;
    }
}
