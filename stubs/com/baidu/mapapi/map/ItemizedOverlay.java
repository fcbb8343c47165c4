// Stand-in for the Baidu map SDK 2.x ItemizedOverlay: a layer of markers kept for its MapView.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/** Markers are not drawn, so the default marker is not kept. */
public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
    }

    public void addItem(OverlayItem item) {
        items.add(item);
    }

    public ArrayList<OverlayItem> getAllItem() {
        return new ArrayList<OverlayItem>(items);
    }

    public OverlayItem getItem(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    /** Called when the item at index is tapped; true when handled. */
    protected boolean onTap(int index) {
        return false;
    }
}
