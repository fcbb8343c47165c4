// Stand-in for the old Baidu map SDK's ItemizedOverlay: a layer of markers that reads its items through size()/createItem().
package com.baidu.mapapi;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay extends Overlay {
    private final List<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable defaultMarker) {
    }

    /** Anchors the marker's centre at the item's point. */
    protected static Drawable boundCenter(Drawable marker) {
        int w = marker.getIntrinsicWidth();
        int h = marker.getIntrinsicHeight();
        marker.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
        return marker;
    }

    /** Re-reads the items from the subclass. */
    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) {
            items.add(createItem(i));
        }
    }

    protected abstract OverlayItem createItem(int i);

    public abstract int size();

    /** Called when the item at index is tapped; true when handled. */
    protected boolean onTap(int index) {
        return false;
    }
}
