/*
 * Map marker overlay whose tap balloons use the three-line balloon view. Markers live in a private
 * list: addItem appends one and createTouchListener empties it. Each change is followed by
 * populate(), so the base overlay re-reads its markers through size() and createItem(i).
 */
package com.priribex.widget;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;

public class MyItemizedOverlayWith3Line extends BalloonItemizedOverlay {

    private ArrayList items = new ArrayList();

    public MyItemizedOverlayWith3Line(Drawable defaultMarker, MapView mapView) {
        // boundCenter sets the marker image's bounds around its centre, so each marker is drawn
        // centred on its point.
        super(boundCenter(defaultMarker), mapView);
    }

    @Override
    protected BalloonOverlayView createBalloonView() {
        return new BalloonOverlayViewWith3Line(getMapView().getContext());
    }

    public void addItem(OverlayItem item) {
        items.add(item);
        populate();
    }

    @Override
    public boolean onBalloonItemTap(int index, OverlayItem item) {
        // A balloon tap does nothing beyond returning true.
        return true;
    }

    @Override
    protected OverlayItem createItem(int i) {
        return (OverlayItem) items.get(i);
    }

    /**
     * Despite its name this only empties the item list and calls populate() so the overlay re-reads it.
     */
    public void createTouchListener() {
        items.clear();
        populate();
    }

    @Override
    public int size() {
        return items.size();
    }
}
