// Stand-in for the Baidu map SDK 2.x PopupOverlay: a pop-up view pinned to a geo point; shown, it is one of its MapView's overlays, and a click on it goes to its listener.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
    private final MapView mapView;
    private final PopupClickListener listener;
    private View view;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        this.mapView = mapView;
        this.listener = listener;
    }

    /** Shows view above point, yOffset pixels up; a click on the view reports index 0. */
    public void showPopup(View view, GeoPoint point, int yOffset) {
        this.view = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickedPopup(0);
            }
        });
        if (!mapView.getOverlays().contains(this)) {
            mapView.getOverlays().add(this);
        }
    }

    public void hidePop() {
        if (view != null) {
            view.setOnClickListener(null);
            view = null;
        }
        mapView.getOverlays().remove(this);
    }
}
