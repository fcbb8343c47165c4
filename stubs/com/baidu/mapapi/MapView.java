// Stand-in for the old Baidu map SDK's MapView: a ViewGroup that keeps its overlays, centre, zoom and the views pinned to geo points; it draws no map.
package com.baidu.mapapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    GeoPoint center;
    int zoom = 12;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** With no projection, pinned views sit at the view's top left. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    /** A child view pinned to a geo point. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public static final int MODE_VIEW = 0;
        public static final int MODE_MAP = 1;
        public static final int BOTTOM_CENTER = 81;

        public GeoPoint point;
        public int alignment;
        public int mode = MODE_VIEW;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height);
            this.point = point;
            this.alignment = alignment;
        }
    }
}
