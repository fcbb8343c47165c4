// Stand-in for the Baidu map SDK 2.x MapView: a plain View that keeps its overlays, centre and zoom (and saves them with the activity's state); it draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private boolean zoomControls;
    GeoPoint center;
    float zoom = 12;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public void setBuiltInZoomControls(boolean on) {
        zoomControls = on;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public float getZoomLevel() {
        return zoom;
    }

    /** Redraws the overlays after a change. */
    public void refresh() {
        invalidate();
    }

    public void destroy() {
        overlays.clear();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle state) {
        state.putFloat("mapview.zoom", zoom);
        if (center != null) {
            state.putIntArray("mapview.center", new int[] {center.getLatitudeE6(), center.getLongitudeE6()});
        }
    }

    public void onRestoreInstanceState(Bundle state) {
        zoom = state.getFloat("mapview.zoom", zoom);
        int[] c = state.getIntArray("mapview.center");
        if (c != null) {
            center = new GeoPoint(c[0], c[1]);
        }
    }
}
